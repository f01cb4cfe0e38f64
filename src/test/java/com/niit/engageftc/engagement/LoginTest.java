/*
 * Signs in through the shared test helper, checks that the intent Login started targets My
 * Batches, builds that screen from it and waits until both batch codes appear in its visible text.
 */
package com.niit.engageftc.engagement;

import android.content.Intent;

import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The data file's sign-in on Login reaches My Batches with that faculty's batches. */
public class LoginTest extends AppTestBase {

    @Test
    public void signInReachesMyBatches() {
        LoginActivity login = signIn();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyBatchesActivity.class.getName(), next.getComponent().getClassName());
        final MyBatchesActivity batches = Robolectric.buildActivity(MyBatchesActivity.class, next).setup().get();
        waitFor(() -> visibleText(batches).contains("JAVA-B01") && visibleText(batches).contains("WEB-B02"));
    }
}
