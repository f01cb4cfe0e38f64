/*
 * Exercises the notification list, its paging and the unread badges against the test server.
 * open() stores the screen's RecyclerView in list and waits for rows; row(), background() and
 * scrollTo() all act on that field, so open() must run first. Read state is checked three ways:
 * the row background colour, the notification_count preference and the fct_update_notification
 * bodies the server recorded.
 */
package com.niit.engageftc.engagement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.LearningPlanActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;
import com.niit.engageftc.engagement.ui.activity.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationsTest extends AppTestBase {

    private RecyclerView list;

    /** The badge opens the list with unread rows marked; tapping one marks it read; Back lowers both badges. */
    @Test
    public void badgeOpensListAndReadingLowersIt() {
        MyBatchesActivity batches = openBatches();
        // Built straight from an intent carrying the batch extras, so My Batches and the plan
        // screen are both alive and both badges can be checked together.
        LearningPlanActivity plan = Robolectric.buildActivity(LearningPlanActivity.class, new Intent(batches, LearningPlanActivity.class)
                .putExtra("BatchCode", "JAVA-B01").putExtra("SemesterCode", "101").putExtra("SemesterDesc", "Java Programming")).setup().get();
        waitFor(() -> "5".equals(badge(batches)) && "5".equals(badge(plan)));
        ((Toolbar) batches.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification_badge).getActionView().performClick();
        Intent intent = shadowOf(batches).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), intent.getComponent().getClassName());
        NotificationActivity notes = open(Robolectric.buildActivity(NotificationActivity.class, intent).setup().get());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Session 4 of JAVA-B01 has been rescheduled.", ((TextView) row(0).findViewById(R.id.titleTxt)).getText().toString());
        assertEquals(notes.getResources().getColor(R.color.notificationUnReadBg), background(0));
        assertEquals(notes.getResources().getColor(R.color.colorWhite), background(3));
        // Row 0 is unread. Tapping it sends its id, lowers the stored count from 5 to 4 and turns
        // its background white.
        row(0).performClick();
        waitFor(() -> "4".equals(storedCount()));
        assertEquals("N101", server.received("fct_update_notification").get(0).getAsJsonObject().get("notificationId").getAsString());
        assertEquals(notes.getResources().getColor(R.color.colorWhite), background(0));
        notes.onBackPressed();
        assertTrue(notes.isFinishing());
        waitFor(() -> "4".equals(badge(batches)) && "4".equals(badge(plan)));
    }

    /** The stored count never drops below zero, and read rows send no update. */
    @Test
    public void storedCountNeverGoesBelowZero() {
        signIn();
        // The stored count starts at 1. Row 0 takes it to 0, so tapping the unread row 1 has to
        // leave it at 0 rather than -1.
        MySharePreference.getInstance(FacultyApplication.getInstance()).setStringInPref("notification_count", "1");
        open(Robolectric.setupActivity(NotificationActivity.class));
        // Row 3 is already read, so this tap must send nothing; the later check that the second
        // update carries N102 confirms it.
        row(3).performClick();
        row(0).performClick();
        waitFor(() -> "0".equals(storedCount()));
        row(1).performClick();
        // Waits for the second update and for the latest dialog to close, so the count is read
        // only after row 1 has been handled.
        waitFor(() -> server.received("fct_update_notification").size() == 2 && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", storedCount());
        assertEquals("N102", server.received("fct_update_notification").get(1).getAsJsonObject().get("notificationId").getAsString());
    }

    /** Scrolling to the end loads the next page until next_page is 0; pull to refresh starts again at page 1. */
    @Test
    public void pagingStopsAtLastPageAndRefreshRestarts() throws Exception {
        signIn();
        NotificationActivity notes = open(Robolectric.setupActivity(NotificationActivity.class));
        // Scrolling to row 9 reaches the end of the first page and loads page 2, giving 12 rows.
        // Scrolling on to row 11 must not ask again, so the route keeps exactly two requests.
        list.smoothScrollToPosition(9);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        list.smoothScrollToPosition(11);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(2, server.received("fct_notifications").size());
        assertEquals("2", server.received("fct_notifications").get(1).getAsJsonObject().get("page").getAsString());
        // Pull to refresh must request page 1 again and replace the list, bringing it back to 10
        // rows.
        pullToRefresh(notes.findViewById(R.id.swipe_refresh_layout));
        waitFor(() -> server.received("fct_notifications").size() == 3 && list.getAdapter().getItemCount() == 10);
        assertEquals("1", server.received("fct_notifications").get(2).getAsJsonObject().get("page").getAsString());
    }

    /** A page asked for while offline is asked for again at the next scroll to the end. */
    @Test
    public void pageMissedOfflineIsAskedAgain() {
        signIn();
        open(Robolectric.setupActivity(NotificationActivity.class));
        ConnectivityManager cm = (ConnectivityManager) list.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first scroll to the end happens offline. Scrolling back to
        // the top and down again after reconnecting gives the screen its next chance to load.
        shadowOf(cm).setActiveNetworkInfo(null);
        scrollTo(9);
        shadowOf(cm).setActiveNetworkInfo(online);
        scrollTo(0);
        scrollTo(9);
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertEquals("2", server.received("fct_notifications").get(1).getAsJsonObject().get("page").getAsString());
    }

    /** A row tapped while the list is changing does nothing; once laid out again it marks the notification read. */
    @Test
    public void tapDuringListChangeIsIgnored() {
        signIn();
        open(Robolectric.setupActivity(NotificationActivity.class));
        // notifyDataSetChanged leaves the attached rows without a known adapter position until the
        // next layout, so the first tap must be ignored. Idling the looper lets that layout run,
        // and the second tap is then handled.
        list.getAdapter().notifyDataSetChanged();
        row(0).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(server.received("fct_update_notification").isEmpty());
        row(0).performClick();
        waitFor(() -> server.received("fct_update_notification").size() == 1);
    }

    /**
     * Advances the main looper three seconds so the smooth scroll, and any load it triggers, can
     * finish.
     */
    private void scrollTo(int position) {
        list.smoothScrollToPosition(position);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    /**
     * Waits for the adapter and at least four attached rows, because the tests tap row(3).
     */
    private NotificationActivity open(NotificationActivity notes) {
        list = notes.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 3);
        return notes;
    }

    /**
     * position is a child index, not an adapter position; the two match only while the list is
     * scrolled to the top.
     */
    private android.view.View row(int position) {
        return list.getChildAt(position).findViewById(R.id.notificationRowRL);
    }

    private int background(int position) {
        return ((ColorDrawable) row(position).getBackground()).getColor();
    }

    private static String storedCount() {
        return MySharePreference.getInstance(FacultyApplication.getInstance()).getStringInPref("notification_count", "");
    }

    /**
     * Returns an empty string when the count view is hidden, so a hidden badge never equals a
     * number.
     */
    private static String badge(Activity activity) {
        TextView count = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(R.id.notification_badge)
                .getActionView().findViewById(R.id.tvNotificationCount);
        return count.isShown() ? count.getText().toString() : "";
    }
}
