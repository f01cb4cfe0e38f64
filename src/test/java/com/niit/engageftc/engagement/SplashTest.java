/*
 * Launches Splash with no sign-in flag set and advances the main looper by
 * SplashActivity.SPLASH_TIME milliseconds so its delayed step runs. It then checks that the next
 * activity started is Login.
 */
package com.niit.engageftc.engagement;

import android.content.Intent;

import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Signed out, the launcher's Splash opens Login after its timer. */
public class SplashTest extends AppTestBase {

    @Test
    public void opensLoginWhenSignedOut() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowLooper.idleMainLooper(SplashActivity.SPLASH_TIME, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
