package com.niit.engageftc.engagement;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.HeaderInterceptor;

import com.google.firebase.provider.FirebaseInitProvider;
import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import backend.BackendServer;
import launcher.AppLauncher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh copy of the backend replacement on 127.0.0.1 and clears the
 * app's process-wide singletons, which outlive one test's application.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        // The host's part: a device starts the manifest's Firebase init provider, Robolectric does not.
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.niit.engageftc.engagement.firebaseinitprovider");
        server = BackendServer.start(0, "stubs/backend-data.json");
        System.setProperty("engage.backend.url", server.baseUrl());
        reset("com.niit.engageftc.engagement.roomdatabase.AppDatabase", "sInstance", null);
        reset("android.arch.lifecycle.ViewModelProvider$AndroidViewModelFactory", "sInstance", null);
        reset("com.niit.engageftc.engagement.network.repository.HomeRepository", "sInstance", null);
        reset("com.niit.engageftc.engagement.sharedpreference.MySharePreference", "INSTANCE", null);
        reset("com.niit.engageftc.engagement.utils.BeltabexRegistrationRepository", "sInstance", null);
        reset("com.niit.engageftc.engagement.network.retrofit.ApiClient", "retrofit", null);
        reset("com.beltabex.mobicomkit.uiwidgets.conversation.utils.MySharePreference", "INSTANCE", null);
        reset("com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.ApiClient", "retrofit", null);
        reset("com.beltabex.mobicomkit.uiwidgets.conversation.network.retrofit.ApiClient", "mHeaderInterceptor",
                new HeaderInterceptor(FacultyApplication.getInstance(), true));
    }

    @org.junit.After
    public void stopBackend() {
        server.stop();
    }

    private static void reset(String className, String fieldName, Object value) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * Signs in on Login with the data file's first faculty; returns the finished Login screen.
     */
    protected static LoginActivity signIn() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etCenterCode)).setText("CTR01");
        ((EditText) login.findViewById(R.id.etStudentId)).setText("faculty1");
        ((EditText) login.findViewById(R.id.etPassword)).setText("Faculty@123");
        login.findViewById(R.id.tvSignIn).performClick();
        waitFor(login::isFinishing);
        return login;
    }

    /**
     * Signs in and opens the My Batches screen that Login starts.
     */
    protected static MyBatchesActivity openBatches() {
        return Robolectric.buildActivity(MyBatchesActivity.class, shadowOf(signIn()).getNextStartedActivity()).setup().get();
    }

    /**
     * Runs the main looper until the condition holds, letting network threads answer meanwhile.
     */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /**
     * The message of the app's alert dialog now showing, or "" when none shows.
     */
    protected static String alertText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tvDialogDescription);
        return text == null ? "" : text.getText().toString();
    }

    /**
     * Pulls to refresh: calls the listener the screen set, as the swipe gesture would.
     */
    protected static void pullToRefresh(SwipeRefreshLayout swipe) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * The texts shown on the activity's window, in layout order.
     */
    protected static String visibleText(Activity activity) {
        return AppLauncher.visibleText(activity);
    }
}
