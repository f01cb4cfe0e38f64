/*
 * Tests for the My Batches screen that run against the backend replacement started by the base
 * class and read the list straight from the RecyclerView's laid-out rows. The helpers order and
 * row read batch codes and row views by child index, so they only see rows that are attached to
 * the screen. useData rewrites the first user of the JSON data file, restarts the server on the
 * edited copy and points the backend URL property at it. It has to run before openBatches so that
 * sign-in already reaches the new server. ChatAndQuizTest reuses these static helpers.
 */
package com.niit.engageftc.engagement;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.niit.engageftc.engagement.network.repository.HomeRepository;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;
import com.niit.engageftc.engagement.ui.model.BatchDataModel;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.GlobalResourceModel;
import com.niit.engageftc.engagement.ui.viewmodel.HomeViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;
import java.util.function.Consumer;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * A 2000dp-high screen keeps every row of the list attached at once, so child indexes match list
 * positions and no row is missing from order().
 */
@Config(qualifiers = "h2000dp")
public class BatchesTest extends AppTestBase {

    /**
     * Joins each laid-out row's batch code with commas in child order, giving for example
     * "WEB-B02,JAVA-B01,DB-B03". An empty or not yet filled list yields "", so waitFor on it keeps
     * polling until the rows arrive.
     */
    static String order(MyBatchesActivity a) {
        RecyclerView rv = a.findViewById(R.id.rvBatches);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++) {
            sb.append(i > 0 ? "," : "").append(((TextView) rv.getChildAt(i).findViewById(R.id.tvBatchCode)).getText());
        }
        return sb.toString();
    }

    /**
     * Returns the child view at that index, with 0 as the top row; an index past the laid-out rows
     * gives null.
     */
    static View row(MyBatchesActivity a, int position) {
        return ((RecyclerView) a.findViewById(R.id.rvBatches)).getChildAt(position);
    }

    /**
     * Parses the shared data file, lets the caller edit users[0] in place, writes the result to a
     * temp file that is deleted when the JVM exits, then swaps the running server for one serving
     * that file.
     */
    static void useData(AppTestBase test, Consumer<JsonObject> editFaculty1) throws Exception {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend-data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        editFaculty1.accept(data.getAsJsonArray("users").get(0).getAsJsonObject());
        Path file = Files.createTempFile("backend-data", ".json");
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        file.toFile().deleteOnExit();
        // The new server takes a free port (0), so its address differs from the old one and the
        // URL property must be set again, or the app would keep calling the stopped server.
        test.server.stop();
        test.server = BackendServer.start(0, file.toString());
        System.setProperty("engage.backend.url", test.server.baseUrl());
    }

    /** fct_batch is listed today's batch first with dates, times and day chips, and kept for the next screen. */
    @Test
    public void listsBatchesAndKeepsThemLocally() {
        // The rows fill in only after the network answer, so the test waits for the whole list
        // before reading any row.
        MyBatchesActivity a = openBatches();
        waitFor(() -> order(a).equals("WEB-B02,JAVA-B01,DB-B03"));
        LocalDate today = LocalDate.now();
        DateTimeFormatter f = DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH);
        // Row 1 is JAVA-B01. Its expected dates are computed from today, e.g. the start shows
        // today minus 60 days as dd-MMM-yyyy with English month names, and the end shows today
        // plus 90 days.
        View java = row(a, 1);
        assertEquals("09:00 AM - 11:00 AM", ((TextView) java.findViewById(R.id.tvTime)).getText().toString());
        assertEquals(today.minusDays(60).format(f), ((TextView) java.findViewById(R.id.tvStartDate)).getText().toString());
        assertEquals(today.plusDays(90).format(f), ((TextView) java.findViewById(R.id.tvEndDate)).getText().toString());
        // The array follows DayOfWeek order, so DayOfWeek.ordinal() (Monday 0 to Sunday 6) picks
        // the matching chip.
        int[] chips = {R.id.tvMon, R.id.tvTue, R.id.tvWed, R.id.tvThur, R.id.tvFri, R.id.tvSat, R.id.tvSun};
        for (DayOfWeek d : DayOfWeek.values()) {
            // Only the days one and three days after today should show a chip; on a Monday, for
            // example, Tuesday and Thursday are shown and the other five stay hidden.
            boolean meets = d == today.plusDays(1).getDayOfWeek() || d == today.plusDays(3).getDayOfWeek();
            assertEquals(d.toString(), meets, java.findViewById(chips[d.ordinal()]).isShown());
        }
        // Three stored rows show that the answer was kept in Room, not only displayed.
        assertEquals(3, AppDatabase.getAppDatabase(a).getScheduleActivitiesDOA().getBatchCount());
        // A second screen built with no intent must list the same batches, and the fct_batch count
        // staying at 1 shows that it read the stored rows instead of asking the server again.
        MyBatchesActivity again = Robolectric.buildActivity(MyBatchesActivity.class).setup().get();
        waitFor(() -> order(again).equals("WEB-B02,JAVA-B01,DB-B03"));
        assertEquals(1, server.received("fct_batch").size());
    }

    /** No batches shows the empty text; pulling to refresh asks fct_batch again despite the daily rule. */
    @Test
    public void emptyListShowsTextAndPullRefreshes() throws Exception {
        // The first user gets an empty batches array before sign-in, so the list arrives empty.
        useData(this, u -> u.add("batches", new JsonArray()));
        MyBatchesActivity a = openBatches();
        TextView empty = a.findViewById(R.id.tvNoDataFound);
        waitFor(empty::isShown);
        assertEquals(a.getString(R.string.there_is_no_batch_available_for_you), empty.getText().toString());
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipeRefresh);
        // Calls the listener directly. A second fct_batch request proves that refreshing bypasses
        // the once-a-day check that kept the first load to a single call.
        pullToRefresh(swipe);
        waitFor(() -> server.received("fct_batch").size() == 2);
        assertFalse(swipe.isRefreshing());
    }

    /** HomeViewModel.callBatchApi with checkLastHit calls only when the last hit was another day or 24 h ago. */
    @Test
    public void batchListIsAskedOncePerDay() throws Exception {
        // Sign-in sends no fct_batch request, so the counts below start at zero.
        signIn();
        HomeViewModel model = new HomeViewModel(RuntimeEnvironment.getApplication());
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        Calendar yearAgo = Calendar.getInstance();
        yearAgo.add(Calendar.YEAR, -1);
        // Three last-hit times: midnight today (same day, no call expected), one millisecond
        // before midnight (previous day, one call) and a year ago (one call).
        long[] lastHits = {midnight.getTimeInMillis(), midnight.getTimeInMillis() - 1, yearAgo.getTimeInMillis()};
        for (int i = 0; i < lastHits.length; i++) {
            MySharePreference.getInstance(RuntimeEnvironment.getApplication()).setLongInPref("last_batch_api_hit", lastHits[i]);
            model.callBatchApi(RuntimeEnvironment.getApplication(), true, false);
            // After case i the expected total is i: 0, then 1, then 2. The first wait passes at
            // once, so a late call from the midnight case is only caught by the sleep and the
            // final check.
            int calls = i;
            waitFor(() -> server.received("fct_batch").size() == calls);
        }
        // Gives any stray request half a second to arrive before the total is checked.
        Thread.sleep(500);
        assertEquals(2, server.received("fct_batch").size());
    }

    /** A fct_batch or global_resource answer handled on the main thread is stored without it. */
    @Test
    public void answersAreStoredOffTheMainThread() throws Exception {
        // No sign-in and no screen here: the repository is driven directly through its success
        // callback on the test thread.
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(RuntimeEnvironment.getApplication()).getScheduleActivitiesDOA();
        HomeRepository repository = HomeRepository.getInstance(RuntimeEnvironment.getApplication(), dao);
        BatchDataModel batch = new BatchDataModel();
        batch.setBatchCode("JAVA-B01");
        GenericApiResponse batches = new GenericApiResponse();
        batches.setIsError("N");
        batches.setBatchData(new ArrayList<>(Collections.singletonList(batch)));
        // The tag and null request and extra objects go straight into onSuccess. The rows may be
        // written after the call returns, which is why the loop below polls the DAO.
        repository.onSuccess(batches, 10003, null, null);
        GlobalResourceModel message = new GlobalResourceModel();
        message.setResourceKey("PleaseWait");
        message.setValue("One moment.");
        GenericApiResponse resources = new GenericApiResponse();
        resources.setIsError("N");
        resources.setData(Collections.singletonList(message));
        repository.onSuccess(resources, 10023, null, null);
        // Stops as soon as both the batch row and the resource message can be read, or after 250
        // rounds of 20 ms, about 5 seconds. The asserts then report whichever value is still
        // missing.
        for (int i = 0; i < 250 && (dao.getBatchCount() == 0 || dao.getResourceMessage("PleaseWait") == null); i++) {
            Thread.sleep(20);
        }
        assertEquals(1, dao.getBatchCount());
        assertEquals("One moment.", dao.getResourceMessage("PleaseWait"));
    }

    /** Today's batches come first, each group keeping the server's order. */
    @Test
    public void todaysBatchesFirstInServerOrder() throws Exception {
        // After the edit the server lists JAVA-B01 (+1), WEB-B02 (+0), DB-B03 (+2,+0) and the copy
        // NEW-B04 (+3). The two entries containing +0 meet today, so the expected order is
        // WEB-B02, DB-B03, then JAVA-B01, NEW-B04, each pair kept in server order.
        useData(this, u -> {
            JsonArray batches = u.getAsJsonArray("batches");
            // deepCopy gives the new entry every other field of the first batch without changing
            // the first batch itself.
            JsonObject extra = batches.get(0).deepCopy().getAsJsonObject();
            extra.addProperty("BatchCode", "NEW-B04");
            extra.addProperty("WeekScheduleDays", "+3");
            batches.add(extra);
            batches.get(0).getAsJsonObject().addProperty("WeekScheduleDays", "+1");
            batches.get(1).getAsJsonObject().addProperty("WeekScheduleDays", "+0");
            batches.get(2).getAsJsonObject().addProperty("WeekScheduleDays", "+2,+0");
        });
        MyBatchesActivity a = openBatches();
        // Waits for all four rows, since a partly filled list would fail the exact order
        // comparison.
        waitFor(() -> order(a).split(",").length == 4);
        assertEquals("WEB-B02,DB-B03,JAVA-B01,NEW-B04", order(a));
    }
}
