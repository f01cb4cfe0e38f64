/*
 * Robolectric tests of signing out and of the navigation drawer on the batches screen, built on
 * AppTestBase helpers such as openBatches, waitFor, alertText, visibleText and a server whose
 * received(name) lists the requests it got. Each test first reaches a loaded, signed-in batches
 * screen, then drives a menu item, drawer item or expired token. The checks cover the logout
 * request count, stored user flags, chat login state and the next started activity. waitFor is
 * used wherever the result arrives asynchronously.
 */
package com.niit.engageftc.engagement;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTestBase {

    /**
     * The Robolectric application, used for strings, preferences and reading the package version.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Log out from the menu confirms, calls logout, clears the user, signs out of chat and opens Login. */
    @Test
    public void menuLogOut() {
        MyBatchesActivity home = signedIn();
        shadowOf(home).clickMenuItem(R.id.action_log_out);
        assertEquals(app.getString(R.string.are_you_sure_want_to_log_out), alertText());
        // No logout request is sent before confirming, so the alert really gates the call.
        assertTrue(server.received("logout").isEmpty());
        // tvRight is the confirming button of the alert; tapping it starts the logout flow.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        assertLoggedOut(home);
    }

    /** Log out from the drawer calls logout at once, then signs out the same way. */
    @Test
    public void drawerLogOut() {
        MyBatchesActivity home = signedIn();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_log_out, 0);
        assertLoggedOut(home);
    }

    /** A session-expired answer (status 4) shows its alert, then Login opens as a new task with the user cleared. */
    @Test
    public void sessionExpiredLeadsToLogin() {
        signedIn();
        // Storing a token the test server treats as expired makes the next batches request get the
        // session-expired answer.
        MySharePreference.getInstance(app).setStringInPref("api_server_token", "expired-token");
        // A fresh batches screen is started so its first request carries the expired token.
        MyBatchesActivity home = Robolectric.setupActivity(MyBatchesActivity.class);
        waitFor(() -> app.getString(R.string.your_session_has_been_expired).equals(alertText()));
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        // The flags are compared with equals, so any extra flag on the Login intent fails the
        // test.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        assertSignedOut(next);
    }

    /** The drawer shows name and e-mail and switches between My batches, My profile and About us (with the version). */
    @Test
    public void drawerPanels() throws Exception {
        MyBatchesActivity home = signedIn();
        NavigationView nav = home.findViewById(R.id.nav_view);
        assertEquals("Asha Rao", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvDrawerUserName)).getText().toString());
        assertEquals("asha.rao@example.com", ((TextView) nav.getHeaderView(0).findViewById(R.id.tvDrawerUserEmail)).getText().toString());
        // The expected version is read from the package at run time, so the test does not depend
        // on a fixed version string.
        String version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        nav.getMenu().performIdentifierAction(R.id.nav_my_profile, 0);
        assertPanel(home, R.id.rvProfile, R.string.my_profile);
        nav.getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        assertPanel(home, R.id.rvAboutUs, R.string.about_us);
        assertTrue(visibleText(home).contains("Version " + version));
        nav.getMenu().performIdentifierAction(R.id.nav_my_batches, 0);
        assertPanel(home, R.id.rvBatches, R.string.my_batches);
    }

    /**
     * Exactly one panel may be visible: for each of the three, visibility must match whether it is
     * the expected one, e.g. with shown = rvProfile, rvAboutUs and rvBatches must be hidden.
     */
    private void assertPanel(MyBatchesActivity home, int shown, int title) {
        for (int panel : new int[]{R.id.rvAboutUs, R.id.rvProfile, R.id.rvBatches}) {
            assertEquals(panel == shown, home.findViewById(panel).getVisibility() == View.VISIBLE);
        }
        assertEquals(app.getString(title), ((TextView) home.findViewById(R.id.toolbarTitle)).getText().toString());
    }

    private MyBatchesActivity signedIn() {
        MyBatchesActivity home = openBatches();
        // Waits for both the chat login and a batch row from the test data, so later steps start
        // from a fully loaded screen.
        waitFor(() -> MobiComUserPreference.getInstance(app).isLoggedIn() && visibleText(home).contains("JAVA-B01"));
        return home;
    }

    private void assertLoggedOut(MyBatchesActivity home) {
        // The screen finishing marks the end of the logout flow; only then are the request count
        // and next activity checked.
        waitFor(home::isFinishing);
        // Exactly one logout request, so a repeated call fails too.
        assertEquals(1, server.received("logout").size());
        assertSignedOut(shadowOf(home).getNextStartedActivity());
    }

    private void assertSignedOut(Intent next) {
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // With true as the default, a removed key would fail this check, so the flag must be
        // stored as false.
        assertFalse(MySharePreference.getInstance(app).getBooleanInPref("is_user_login", true));
        // With the empty default, a removed key and a stored empty value both pass.
        assertEquals("", MySharePreference.getInstance(app).getStringInPref("email_id", ""));
        // Chat sign-out completes asynchronously, so it is polled instead of asserted at once.
        waitFor(() -> !MobiComUserPreference.getInstance(app).isLoggedIn());
    }
}
