/*
 * Feeds pushes and a new token straight into MyFirebaseMessagingService's callbacks and checks
 * where each one ends up. The outcomes checked are the chat kit's message database, the system
 * notification list, the badge with the stored notification_count, and the
 * fct_save_notification_id request.
 */
package com.niit.engageftc.engagement;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.beltabex.mobicomkit.api.conversation.database.MessageDatabaseService;
import com.beltabex.mobicomkit.api.notification.MobiComPushReceiver;
import com.google.firebase.messaging.RemoteMessage;
import com.niit.engageftc.engagement.pushnotification.MyFirebaseMessagingService;
import com.niit.engageftc.engagement.pushnotification.RegistrationIntentService;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.MyBatchesActivity;
import com.niit.engageftc.engagement.ui.activity.NotificationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTestBase {

    /**
     * JUnit creates a new test instance for each test method, so each test gets a freshly created
     * service.
     */
    private final MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** A chat push goes to the chat service; any other becomes a notification opening Notifications and raises the badge. */
    @Test
    public void pushesReachChatOrNotifications() {
        MyBatchesActivity a = openBatches();
        waitFor(() -> "5".equals(((TextView) a.findViewById(R.id.tvNotificationCount)).getText().toString()));
        // The message, sender and group id keys mark this push as a chat message. The unread count
        // of channel 5001 rising to 1 shows it was handed to the chat kit.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData(MobiComPushReceiver.KEY_MESSAGE, "Hello")
                .addData(MobiComPushReceiver.KEY_SENDER, "st2001").addData(MobiComPushReceiver.KEY_GROUP_ID, "5001").build());
        waitFor(() -> new MessageDatabaseService(a).getUnreadMessageCountForChannel(5001) == 1);
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("subject", "New quiz").addData("message", "Quiz for WEB-B02").build());
        // Only the second push becomes a system notification, so exactly one is posted.
        assertEquals(1, notifications().size());
        Notification n = notifications().getAllNotifications().get(0);
        assertEquals("New quiz", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Quiz for WEB-B02", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The badge goes from 5 to 6, and the stored count follows.
        waitFor(() -> "6".equals(((TextView) a.findViewById(R.id.tvNotificationCount)).getText().toString()));
        assertEquals("6", MySharePreference.getInstance(a).getStringInPref("notification_count", ""));
    }

    /** A new device token is stored and sent with fct_save_notification_id through RegistrationIntentService. */
    @Test
    public void newTokenIsStoredAndSent() {
        // Signing in first lets the registration request go out as a signed-in faculty.
        signIn();
        service.onNewToken("device-token-1");
        assertEquals("device-token-1", MySharePreference.getInstance(service).getStringInPref("firebase_device_token", ""));
        // Robolectric records started services without running them, so the test takes the intent
        // and runs RegistrationIntentService's start command itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(RegistrationIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(RegistrationIntentService.class, started).create().startCommand(0, 1);
        waitFor(() -> server.received("fct_save_notification_id").size() == 1);
        assertEquals("device-token-1", server.received("fct_save_notification_id").get(0).getAsJsonObject().get("NotificationId").getAsString());
    }
}
