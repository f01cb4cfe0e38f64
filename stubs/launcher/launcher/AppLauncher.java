// Host launcher, not a test: starts the backend replacement on a free 127.0.0.1 port, then does the
// launcher's part under Robolectric (the app's host here): creates the application, launches
// SplashActivity, lets its timer run and prints the screen that opens. With -Dlogin=id,password,center
// it signs in on Login and prints My Batches. Run it as the README says (mvn ... -Dtest=AppLauncher).
package launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(0, "stubs/backend-data.json");
        System.setProperty("engage.backend.url", server.baseUrl());
        System.out.println("Backend replacement at " + server.baseUrl());
        try {
            // The host's part: a device starts the manifest's Firebase init provider, Robolectric does not.
            Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.niit.engageftc.engagement.firebaseinitprovider");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
            print(splash);
            ShadowLooper.idleMainLooper(SplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
            Activity screen = next(splash);
            settle(screen, null);
            print(screen);
            String login = System.getProperty("login", "");
            if (screen.findViewById(R.id.tvSignIn) != null && !login.isEmpty()) {
                String[] parts = login.split(",");
                ((EditText) screen.findViewById(R.id.etStudentId)).setText(parts[0]);
                ((EditText) screen.findViewById(R.id.etPassword)).setText(parts[1]);
                ((EditText) screen.findViewById(R.id.etCenterCode)).setText(parts[2]);
                screen.findViewById(R.id.tvSignIn).performClick();
                Activity loginScreen = screen;
                settle(loginScreen, () -> shadowOf(loginScreen).peekNextStartedActivity() != null);
                if (shadowOf(loginScreen).peekNextStartedActivity() == null) {
                    print(loginScreen);
                    return;
                }
                screen = next(loginScreen);
                RecyclerView batches = screen.findViewById(R.id.rvBatches);
                settle(screen, () -> batches.getAdapter().getItemCount() > 0);
                print(screen);
            }
        } finally {
            server.stop();
        }
    }

    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the network threads answer and the main looper run, until the condition holds or 10 s pass. */
    private static void settle(Activity activity, java.util.concurrent.Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + (done == null ? 1500 : 10000);
        while (System.currentTimeMillis() < end && (done == null || !done.call())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void print(Activity activity) {
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===\n" + visibleText(activity));
    }

    /** The texts shown on the activity's window, in layout order. */
    public static String visibleText(Activity activity) {
        StringBuilder sb = new StringBuilder();
        collect(activity.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
