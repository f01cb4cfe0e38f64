/*
 * Tests for the chat and quiz actions on each My Batches row, checking the screens started, the
 * dialogs shown and what the backend replacement received. loaded opens the screen and waits until
 * the per-batch background requests (bgs, discuss_with_batch and faculty_quiz, each made once for
 * each of the three batches) have arrived and the chat client reports sign-in, so that later taps
 * find their data ready. The other helpers tap or read a view in a row, wait for the next started
 * activity or for the student picker, and read one field of the nth request on a route. Row
 * indexes follow the list order WEB-B02, JAVA-B01, DB-B03.
 */
package com.niit.engageftc.engagement;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.beltabex.mobicomkit.api.notification.MobiComPushReceiver;
import com.google.gson.JsonArray;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;
import com.niit.engageftc.engagement.ui.dialog.ConversationDialog;
import com.niit.engageftc.engagement.ui.dialog.WebViewActivity;
import com.niit.engageftc.engagement.ui.model.QuizWebViewWeeklyData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.niit.engageftc.engagement.BatchesTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Same tall screen as BatchesTest, so row() reaches all three rows.
 */
@Config(qualifiers = "h2000dp")
public class ChatAndQuizTest extends AppTestBase {

    private MyBatchesActivity loaded() {
        MyBatchesActivity a = openBatches();
        waitFor(() -> BatchesTest.order(a).equals("WEB-B02,JAVA-B01,DB-B03"));
        // Advances the main looper's clock by three seconds and runs any delayed work the screen
        // posted, which idling alone in waitFor would not run.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> server.received("bgs").size() == 3 && server.received("discuss_with_batch").size() == 3
                && server.received("faculty_quiz").size() == 3 && MobiComUserPreference.getInstance(a).isLoggedIn());
        return a;
    }

    private static void tap(MyBatchesActivity a, int row, int id) {
        row(a, row).findViewById(id).performClick();
    }

    /**
     * A hidden view reads as "", so a badge that is not shown compares equal to an empty count.
     */
    private static String shown(MyBatchesActivity a, int row, int id) {
        TextView view = row(a, row).findViewById(id);
        return view.isShown() ? view.getText().toString() : "";
    }

    /**
     * Waits with peek so that the intent is not consumed, then takes it. A later call returns the
     * next started activity, or waits again if there is none.
     */
    private static Intent started(MyBatchesActivity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Polls until the newest dialog is a ConversationDialog that is showing, since the picker can
     * appear only after asynchronous work.
     */
    private static ConversationDialog picker() {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConversationDialog && ShadowDialog.getLatestDialog().isShowing());
        return (ConversationDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Waits until exactly count requests have reached the route, then returns the named field of
     * the last one as a string. count is 1-based, so sent("fct_group", 1, "BatchCode") reads the
     * first request.
     */
    private String sent(String route, int count, String key) {
        waitFor(() -> server.received(route).size() == count);
        return server.received(route).get(count - 1).getAsJsonObject().get(key).getAsString();
    }

    /** Every batch's group and student loaders end, and chat pushes raise that batch's badges. */
    @Test
    public void chatPushesRaiseBatchBadges() {
        MyBatchesActivity a = loaded();
        // Waits until the progress dots on rows 0 and 2 are hidden, meaning the group and student
        // loading for those rows has ended.
        waitFor(() -> !row(a, 0).findViewById(R.id.dotProgressBatch).isShown() && !row(a, 2).findViewById(R.id.dotProgressBatch).isShown()
                && !row(a, 2).findViewById(R.id.dotProgressStudent).isShown());
        // The first push has no group id, so it is a one-to-one message from st2004. The second
        // push reuses the same map with group 5001 added, so it is a group message.
        Map<String, String> push = new HashMap<>();
        push.put(MobiComPushReceiver.KEY_MESSAGE, "Hello");
        push.put(MobiComPushReceiver.KEY_SENDER, "st2004");
        MobiComPushReceiver.processMessageAsync(a, push);
        push.put(MobiComPushReceiver.KEY_GROUP_ID, "5001");
        MobiComPushReceiver.processMessageAsync(a, push);
        // Group 5001 belongs to row 1 (JAVA-B01) and st2004 is row 0's student, so each badge
        // lands on a different row while row 0's group badge stays hidden.
        waitFor(() -> shown(a, 1, R.id.tvDiscussWithBatchCount).equals("1") && shown(a, 0, R.id.tvConnectWithStudentCount).equals("1"));
        assertEquals("", shown(a, 0, R.id.tvDiscussWithBatchCount));
    }

    /** Discuss with batch asks fct_group and opens that batch's group conversation. */
    @Test
    public void discussWithBatchOpensGroupChat() {
        MyBatchesActivity a = loaded();
        // Row 1 is JAVA-B01, whose group id is 5001 in the data file.
        tap(a, 1, R.id.llConnectWithBatchView);
        Intent chat = started(a);
        assertTrue(chat.getComponent().getClassName().endsWith(".ConversationActivity"));
        assertEquals(5001, chat.getIntExtra("groupId", 0));
        assertEquals("JAVA-B01", chat.getStringExtra("batch_code"));
        assertEquals("JAVA-B01", sent("fct_group", 1, "BatchCode"));
    }

    /** Without chat credentials usrRegst and chat sign-in come first; signed out of chat shows "not joined". */
    @Test
    public void discussRegistersFirstOrShowsNotJoined() {
        MyBatchesActivity a = loaded();
        // Blanking the stored chat user id and clearing the chat client's session makes the tap on
        // row 0 go through usrRegst and chat sign-in before WEB-B02's group 5002 opens.
        MySharePreference.getInstance(a).setStringInPref("applogic_user_id", "");
        MobiComUserPreference.getInstance(a).clear();
        tap(a, 0, R.id.llConnectWithBatchView);
        assertEquals(5002, started(a).getIntExtra("groupId", 0));
        assertEquals(1, server.received("usrRegst").size());
        // This time only the chat session is cleared and the stored user id stays as the first tap
        // left it, so the tap shows the not-joined alert instead of opening a chat.
        MobiComUserPreference.getInstance(a).clear();
        tap(a, 1, R.id.llConnectWithBatchView);
        waitFor(() -> alertText().equals(a.getString(R.string.faculty_is_yet_to_join_the_batch)));
        // started() already consumed the earlier intent, so null here means that the second tap
        // started nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    /** A faculty without chat credentials is registered at start (usrRegst, chat sign-in) with no error before any batch is listed. */
    @Test
    public void startRegistersMissingChatQuietly() throws Exception {
        // Removes the first user's chat credentials and batches before sign-in, so start-up has to
        // register and the list ends up empty.
        BatchesTest.useData(this, u -> {
            u.remove("chat");
            u.add("batches", new JsonArray());
        });
        MyBatchesActivity a = openBatches();
        waitFor(() -> MobiComUserPreference.getInstance(a).isLoggedIn() && a.findViewById(R.id.tvNoDataFound).isShown());
        // Five rounds of 200 ms real time plus one second of looper time give a late registration
        // or error toast the chance to appear before the asserts.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(200);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(1, server.received("usrRegst").size());
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    /** One student opens that chat at once; several open the picker; each choice is logged. */
    @Test
    public void connectWithStudentsOpensChatOrPicker() {
        MyBatchesActivity a = loaded();
        // Row 0 has a single student, st2004, so the chat opens without the picker and that
        // student's name is logged.
        tap(a, 0, R.id.llConnectWithStudentsView);
        assertEquals("st2004", started(a).getStringExtra("userId"));
        assertEquals("Arjun Nair", sent("discuss_with_student", 1, "StudentName"));
        // Row 1 has several students. The picker's second entry (child 1) is st2002, and picking
        // it closes the dialog and is logged as the second discuss_with_student request.
        tap(a, 1, R.id.llConnectWithStudentsView);
        ConversationDialog dialog = picker();
        ((RecyclerView) dialog.findViewById(R.id.rvStudents)).getChildAt(1).performClick();
        assertEquals("st2002", started(a).getStringExtra("userId"));
        assertFalse(dialog.isShowing());
        assertEquals("Meera Iyer", sent("discuss_with_student", 2, "StudentName"));
    }

    /** A batch without students shows "no student"; without chat credentials usrRegst comes first, then the tapped batch's picker. */
    @Test
    public void connectWithoutStudentsOrCredentials() {
        MyBatchesActivity a = loaded();
        // Row 2, DB-B03, has no students, so the alert shows instead of the picker.
        tap(a, 2, R.id.llConnectWithStudentsView);
        waitFor(() -> alertText().equals(a.getString(R.string.no_any_student_available)));
        // With the stored chat user id blank, the tap on row 1 registers first. The picker that
        // follows must still belong to row 1 and list its two students.
        MySharePreference.getInstance(a).setStringInPref("applogic_user_id", "");
        tap(a, 1, R.id.llConnectWithStudentsView);
        RecyclerView students = picker().findViewById(R.id.rvStudents);
        assertEquals(2, students.getChildCount());
        assertEquals("Meera Iyer", ((TextView) students.getChildAt(1).findViewById(R.id.header)).getText().toString());
        assertEquals(1, server.received("usrRegst").size());
    }

    /** All quiz addresses are fetched ahead and stored; Quiz opens the stored one in the web view with its token and logs click_strm. */
    @Test
    public void quizOpensStoredAddressInWebView() {
        MyBatchesActivity a = loaded();
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(a).getScheduleActivitiesDOA();
        // Waits until DB-B03's address is stored, then requires that each batch's stored address
        // ends with its own batch code.
        waitFor(() -> dao.getQuizURL("DB-B03", "CTR01") != null);
        for (String batch : new String[]{"WEB-B02", "JAVA-B01", "DB-B03"}) {
            assertTrue(dao.getQuizURL(batch, "CTR01").getSSOUrl().endsWith("quiz?batch=" + batch));
        }
        // Quiz on row 1 must pass the stored address and token. The faculty_quiz count staying at
        // three shows that no new fetch was made.
        tap(a, 1, R.id.llQuizView);
        Intent web = started(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(dao.getQuizURL("JAVA-B01", "CTR01").getSSOUrl(), web.getStringExtra("url"));
        assertEquals(dao.getQuizURL("JAVA-B01", "CTR01").getToken(), web.getStringExtra("token"));
        assertEquals("JAVA-B01", sent("click_strm", 1, "BatchCode"));
        assertEquals(3, server.received("faculty_quiz").size());
    }

    /** A stored quiz address past its expiry is not reused; faculty_quiz is asked again. */
    @Test
    public void expiredQuizAddressIsAskedAgain() {
        MyBatchesActivity a = loaded();
        ScheduleActivitiesDAO dao = AppDatabase.getAppDatabase(a).getScheduleActivitiesDOA();
        QuizWebViewWeeklyData stored = dao.getQuizURL("JAVA-B01", "CTR01");
        // The expiry is written in GMT as yyyy-MM-dd'T'HH:mm:ss, set one minute in the past and
        // saved back, which makes the stored entry stale.
        SimpleDateFormat expiry = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);
        expiry.setTimeZone(TimeZone.getTimeZone("GMT"));
        stored.setExpiryDate(expiry.format(new Date(System.currentTimeMillis() - 60_000)));
        dao.saveURLOfWebview(stored);
        tap(a, 1, R.id.llQuizView);
        String token = started(a).getStringExtra("token");
        // Three advance fetches plus one new fetch make four requests, and the token from the new
        // fetch must differ from the stale one.
        assertEquals(4, server.received("faculty_quiz").size());
        assertFalse(token.equals(stored.getToken()));
    }

    /** The web view reaching the error or session-expiry page returns to My Batches, which shows the matching alert. */
    @Test
    public void quizErrorPagesShowAlerts() {
        MyBatchesActivity a = loaded();
        tap(a, 1, R.id.llQuizView);
        // The same request intent is reused to build a fresh WebViewActivity for each case.
        Intent request = started(a);
        String[][] cases = {{"error", a.getString(R.string.quiz_web_error)}, {"session-expired", a.getString(R.string.quiz_session_error_message)}};
        for (String[] c : cases) {
            WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, request).setup().get();
            WebView view = web.findViewById(R.id.webView);
            // Starting a page at the server's base URL followed by "error" or "session-expired"
            // must finish the web view at once.
            shadowOf(view).getWebViewClient().onPageStarted(view, server.baseUrl() + c[0], null);
            assertTrue(web.isFinishing());
            // Hands the web view's result code and intent back to My Batches as if it had
            // returned, so the screen shows the alert for that page.
            shadowOf(a).receiveResult(request, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
            assertEquals(c[1], alertText());
        }
    }
}
