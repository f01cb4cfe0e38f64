package com.niit.engageftc.engagement;

import android.content.Intent;
import android.widget.EditText;

import com.niit.engageftc.engagement.ui.activity.LoginActivity;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the data file's sign-in on Login reaches My Batches with that faculty's batches. */
public class LoginTest extends AppTestBase {

    @Test
    public void signInReachesMyBatches() {
        final LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((EditText) login.findViewById(R.id.etCenterCode)).setText("CTR01");
        ((EditText) login.findViewById(R.id.etStudentId)).setText("faculty1");
        ((EditText) login.findViewById(R.id.etPassword)).setText("Faculty@123");
        login.findViewById(R.id.tvSignIn).performClick();
        waitFor(() -> login.isFinishing());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MyBatchesActivity.class.getName(), next.getComponent().getClassName());
        final MyBatchesActivity batches = Robolectric.buildActivity(MyBatchesActivity.class, next).setup().get();
        waitFor(() -> visibleText(batches).contains("JAVA-B01") && visibleText(batches).contains("WEB-B02"));
    }
}
