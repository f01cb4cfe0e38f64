/*
 * Drives the learning plan screen the way a user reaches it, from the JAVA-B01 row on My Batches,
 * and checks its three pages of sessions. Each test calls open() first, which stores the screen in
 * plan. row() then finds a session on a page by its name text, and the small helpers read a found
 * row's text, bar tint or rating drawable. Mark complete is checked through the request body the
 * server recorded.
 */
package com.niit.engageftc.engagement;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.niit.engageftc.engagement.ui.activity.LearningPlanActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;
import com.niit.engageftc.engagement.ui.dialog.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tall screen lets each page's RecyclerView lay out all its rows as children; find() only
 * scans attached children, so on a short screen lower sessions would come back as null.
 */
@Config(qualifiers = "h1600dp")
public class LearningPlanTest extends AppTestBase {

    /**
     * Set by open(); row() and color() read it, so they throw a NullPointerException before open()
     * has run.
     */
    private LearningPlanActivity plan;

    /** Opened from My Batches, each tab lists its sessions with date, time, name, description and icons. */
    @Test
    public void sessionsShowInTheirTabs() {
        open();
        ViewPager pager = plan.findViewById(R.id.viewpagerLearning);
        assertEquals(1, pager.getCurrentItem());
        plan.findViewById(R.id.tabUpcoming).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(color(R.color.colorPrimary), ((ColorDrawable) plan.findViewById(R.id.tabUpcoming).getBackground()).getColor());
        // row() asks the adapter for the page's fragment, so rows on page 0 are checked even
        // though page 2 is now selected.
        View row = row(0, "Session 1");
        assertEquals("Introduction to Java", text(row, R.id.tvActivityDescHeadingPart1));
        assertEquals(day(-3), text(row, R.id.tvActivityDate));
        assertEquals("09:00 AM - 11:00 AM", text(row, R.id.tvActivityTime));
        assertTrue(row.findViewById(R.id.ivEmojiIcon).isShown());
        ImageView icon = row.findViewById(R.id.ivSessionType);
        waitFor(() -> icon.getDrawable() != null);
        assertEquals(day(0), text(row(1, "Session 4"), R.id.tvActivityDate));
        assertEquals("Inheritance", text(row(2, "Session 5"), R.id.tvActivityDescHeadingPart1));
    }

    /** Mark complete sends close_schedule_session and the row then shows Completed. */
    @Test
    public void markCompleteClosesTheSession() {
        open();
        row(1, "Session 4").findViewById(R.id.tvMarkComplete).performClick();
        waitFor(() -> row(1, "Session 4").findViewById(R.id.tvCompleted).isShown());
        assertFalse(row(1, "Session 4").findViewById(R.id.tvMarkComplete).isShown());
        assertEquals("1004", server.received("close_schedule_session").get(0).getAsJsonObject().get("contactnumber").getAsString());
    }

    /** Start learning opens the learning page in the web view. */
    @Test
    public void startLearningOpensTheWebView() {
        open();
        plan.findViewById(R.id.llStartLearning).performClick();
        Intent intent = shadowOf(plan).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(plan.getString(R.string.start_learning), intent.getStringExtra("title"));
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals(intent.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(visibleText(web).contains(plan.getString(R.string.start_learning)));
    }

    /** Each session sits in one tab; overdue bar, rating icon and Mark complete follow date, completion and rating, without error reports. */
    @Test
    public void rowStatesFollowDateCompletionAndRating() {
        open();
        String[] pages = {"123", "4", "56"};
        for (int s = 1; s <= 6; s++) {
            for (int p = 0; p < 3; p++) {
                // A row must exist exactly on the page whose digit string contains the session
                // number. For s = 4, p = 0 checks "123" and expects null, and p = 1 checks "4" and
                // expects a row. The contains test holds only while session numbers are single
                // digits; a Session 12 would match "123".
                assertEquals("Session " + s + " page " + p, pages[p].contains("" + s), row(p, "Session " + s) != null);
            }
        }
        View closed = row(0, "Session 1");
        View overdue = row(0, "Session 3");
        View today = row(1, "Session 4");
        View later = row(2, "Session 6");
        // A closed session gets a green bar and a past session still open gets a red one; bar()
        // also fails when the bar is hidden.
        assertEquals(color(R.color.greenColor), bar(closed));
        assertEquals(color(R.color.colorRed), bar(overdue));
        assertFalse(today.findViewById(R.id.viewVerticalBorder).isShown());
        assertFalse(later.findViewById(R.id.viewVerticalBorder).isShown());
        assertEquals(R.drawable.ic_great, emoji(closed));
        assertEquals(R.drawable.ic_good, emoji(row(0, "Session 2")));
        assertFalse(overdue.findViewById(R.id.ivEmojiIcon).isShown());
        assertTrue(closed.findViewById(R.id.tvCompleted).isShown());
        assertFalse(closed.findViewById(R.id.tvMarkComplete).isShown());
        assertTrue(overdue.findViewById(R.id.tvMarkComplete).isShown());
        assertTrue(today.findViewById(R.id.tvMarkComplete).isShown());
        assertFalse(later.findViewById(R.id.tvMarkComplete).isShown());
    }

    /**
     * Waits for the JAVA-B01 row, clicks its learning plan link and builds LearningPlanActivity
     * from the intent My Batches started, so the extras are the ones the app passes. Waiting for
     * the pager adapter and then idling the main looper for one second lets posted work run before
     * any row is read.
     */
    private void open() {
        MyBatchesActivity batches = openBatches();
        RecyclerView rows = batches.findViewById(R.id.rvBatches);
        waitFor(() -> find(rows, R.id.tvBatchCode, "JAVA-B01") != null);
        find(rows, R.id.tvBatchCode, "JAVA-B01").findViewById(R.id.llLearningPlanView).performClick();
        plan = Robolectric.buildActivity(LearningPlanActivity.class, shadowOf(batches).getNextStartedActivity()).setup().get();
        waitFor(() -> ((ViewPager) plan.findViewById(R.id.viewpagerLearning)).getAdapter() != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Returns null when that page shows no row with this name, which the page check in
     * rowStatesFollowDateCompletionAndRating relies on; it throws if the page's fragment has no
     * view yet.
     */
    private View row(int page, String session) {
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) plan.findViewById(R.id.viewpagerLearning)).getAdapter();
        return find(pages.getItem(page).getView().findViewById(R.id.rvLearning), R.id.tvActivityName, session);
    }

    /**
     * Returns the first attached child whose text under id equals value; rows that are not bound
     * or are scrolled away are never seen.
     */
    private static View find(RecyclerView rows, int id, String value) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (value.equals(text(rows.getChildAt(i), id))) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private int color(int id) {
        return plan.getResources().getColor(id);
    }

    /**
     * Checks that the bar is shown before reading its tint, so a hidden bar fails here rather than
     * in a colour comparison; getDefaultColor throws if no tint list is set.
     */
    private static int bar(View row) {
        View bar = row.findViewById(R.id.viewVerticalBorder);
        assertTrue(bar.isShown());
        return bar.getBackgroundTintList().getDefaultColor();
    }

    private static int emoji(View row) {
        ImageView icon = row.findViewById(R.id.ivEmojiIcon);
        assertTrue(icon.isShown());
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /**
     * Formats today plus offset days as a two-digit day, an English short month and a four-digit
     * year joined by hyphens. The English locale keeps the month names independent of the JVM's
     * default locale.
     */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).format(DateTimeFormatter.ofPattern("dd-MMM-yyyy", Locale.ENGLISH));
    }
}
