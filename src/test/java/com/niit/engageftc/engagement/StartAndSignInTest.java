/*
 * Covers app start and the Login screen against the test server and the local database: splash
 * setup, sign-in checks, forgot password, the update prompt and exception reporting online and
 * offline. login() builds a fresh Login screen, and submit() fills the three fields and taps Sign
 * in. Requests are checked through the bodies the server recorded, and stored messages and
 * exception logs through dao().
 */
package com.niit.engageftc.engagement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.niit.engageftc.engagement.roomdatabase.AppDatabase;
import com.niit.engageftc.engagement.roomdatabase.dao.ScheduleActivitiesDAO;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;
import com.niit.engageftc.engagement.ui.activity.SplashActivity;
import com.niit.engageftc.engagement.ui.model.GlobalResourceModel;
import com.niit.engageftc.engagement.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAndSignInTest extends AppTestBase {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Splash stores the device id, loads global_resource into the local DB, then opens My Batches when signed in. */
    @Test
    public void splashLoadsResourcesAndOpensBatches() {
        // Both values are set before Splash is built. The assertion right after setup shows Splash
        // copies the device id into preferences while it is created.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-42");
        MySharePreference.getInstance(app).setBooleanInPref("is_user_login", true);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        assertEquals("device-42", MySharePreference.getInstance(app).getStringInPref("android_device_id", ""));
        // Waits until global_resource has been saved locally, checked through one known key.
        waitFor(() -> "Please enter your center code.".equals(dao().getResourceMessage("EnterCenterCode")));
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(MyBatchesActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** Wrong credentials go to f_login and the error line shows. */
    @Test
    public void wrongPasswordShowsErrorLine() {
        LoginActivity login = login("CTR01", "faculty1", "wrong");
        TextView error = login.findViewById(R.id.tvError);
        // The error line appears only after the server answers, hence the wait; the recorded body
        // shows the password was sent as typed.
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.incorrect_student_id_or_password), error.getText().toString());
        assertEquals("wrong", server.received("f_login").get(0).getAsJsonObject().get("Password").getAsString());
    }

    /** Each empty field shows its message (a local-DB message wins) and nothing is sent. */
    @Test
    public void emptyFieldsShowTheirMessages() {
        LoginActivity login = login("", "", "");
        TextView error = login.findViewById(R.id.tvError);
        assertEquals(app.getString(R.string.please_enter_center_code), error.getText().toString());
        // Fields are checked in order (center code, then id, then password), so each submit fills
        // one more field to reach the next message.
        submit(login, "CTR01", "", "");
        assertEquals(app.getString(R.string.please_enter_student_id), error.getText().toString());
        // A password made only of spaces counts as empty.
        submit(login, "CTR01", "faculty1", "  ");
        assertEquals(app.getString(R.string.please_enter_password), error.getText().toString());
        GlobalResourceModel custom = new GlobalResourceModel();
        custom.setResourceKey("EnterPassword");
        custom.setValue("Type your password.");
        // A message saved under EnterPassword in the local database takes precedence over the
        // string resource for the same error.
        dao().saveGlobalResource(Collections.singletonList(custom));
        submit(login, "CTR01", "faculty1", "");
        assertEquals("Type your password.", error.getText().toString());
        assertTrue(server.received("f_login").isEmpty());
    }

    /** The forgot password dialog sends forgotpassword and shows the answer; an unknown account's refusal stays in the dialog. */
    @Test
    public void forgotPasswordShowsAnswer() {
        // An unknown faculty id is refused: the message lands in the dialog's own error line and
        // the dialog stays open.
        Dialog dialog = forgotPassword("nobody");
        TextView error = dialog.findViewById(R.id.tvError);
        waitFor(() -> error.getText().toString().startsWith("No faculty account matches"));
        assertTrue(dialog.isShowing());
        Dialog second = forgotPassword("faculty1");
        // A known id closes the dialog and shows the server's message, with the email masked, in
        // an alert.
        waitFor(() -> "Password reset instructions have been sent to a***@example.com.".equals(alertText()));
        assertFalse(second.isShowing());
        // Index 1 is the faculty1 request, because the refused request was recorded as well.
        JsonObject sent = server.received("forgotpassword").get(1).getAsJsonObject();
        assertEquals("faculty1", sent.get("UserName").getAsString());
        assertEquals("CTR01", sent.get("CenterCode").getAsString());
    }

    /** A newer latest_version on resume shows the update dialog, whose button opens the update URL. */
    @Test
    public void newerVersionShowsUpdateDialog() {
        // Set before Login is built, so its version check on resume already sees the newer
        // version.
        server.setLatestVersion("1.0.1");
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> alertText().contains("Current version is 1.0.1"));
        // tvRight is the update button; it opens the update URL with ACTION_VIEW.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvRight).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(server.baseUrl() + "update", next.getDataString());
    }

    /** A reported exception is sent to exception_log when online. */
    @Test
    public void reportedExceptionIsSent() {
        CommonUtils.printStackTrace(new IllegalStateException("boom"));
        waitFor(() -> server.received("exception_log").size() == 1);
        JsonObject sent = server.received("exception_log").get(0).getAsJsonObject();
        assertEquals("Mobile App Exception", sent.get("ExceptionType").getAsString());
        assertTrue(sent.get("ExceptionDetails").getAsString().contains("boom"));
    }

    /** Sign-in sends nothing and shows the no-internet message; exceptions are kept and sent at the next start. */
    @Test
    public void offlineKeepsExceptionsUntilNextStart() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi NetworkInfo makes the app treat the device as offline.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        login("CTR01", "faculty1", "Faculty@123");
        // The toast reset in submit() ensures this toast comes from this click.
        assertEquals(app.getString(R.string.please_check_internet_connection), ShadowToast.getTextOfLatestToast());
        CommonUtils.printStackTrace(new IllegalStateException("offline failure"));
        // While offline, the exception is kept in the local database instead of being sent.
        assertEquals(1, dao().getExccptionLogCount());
        shadowOf(cm).setActiveNetworkInfo(online);
        // A new Login screen started online sends the kept log and empties the table.
        Robolectric.setupActivity(LoginActivity.class);
        waitFor(() -> server.received("exception_log").size() == 1);
        assertTrue(server.received("exception_log").get(0).toString().contains("offline failure"));
        assertEquals(0, dao().getExccptionLogCount());
        assertTrue(server.received("f_login").isEmpty());
    }

    private LoginActivity login(String center, String id, String password) {
        return submit(Robolectric.setupActivity(LoginActivity.class), center, id, password);
    }

    /**
     * Sets all three fields, empty ones too, so earlier values are overwritten, and clears toasts
     * so the latest toast belongs to this click.
     */
    private LoginActivity submit(LoginActivity login, String center, String id, String password) {
        ((EditText) login.findViewById(R.id.etCenterCode)).setText(center);
        ((EditText) login.findViewById(R.id.etStudentId)).setText(id);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        ShadowToast.reset();
        login.findViewById(R.id.tvSignIn).performClick();
        return login;
    }

    /**
     * Each call opens a new Login screen and takes the latest dialog to be the one the forgot
     * password link just showed; the center code is always CTR01.
     */
    private Dialog forgotPassword(String id) {
        Robolectric.setupActivity(LoginActivity.class).findViewById(R.id.tvForgotPassword).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etCenterCode)).setText("CTR01");
        ((EditText) dialog.findViewById(R.id.etFacultyId)).setText(id);
        dialog.findViewById(R.id.tvSubmit).performClick();
        return dialog;
    }

    private ScheduleActivitiesDAO dao() {
        return AppDatabase.getAppDatabase(app).getScheduleActivitiesDOA();
    }
}
