/*
 * Receives Firebase Cloud Messaging pushes and either hands them to the MobiComPushReceiver chat
 * library or shows them as a system notification that opens NotificationActivity. For an ordinary
 * push, addNormalNotification first raises a notification counter kept as a string in
 * MySharePreference and announces it by local broadcast. It then builds the notification with
 * NotificationCompat before Android O, or through a freshly registered channel from O on. Title
 * and text come from getPushText, which prefers the data payload's "subject" and "message" keys.
 * onNewToken saves each new token and passes it to RegistrationIntentService, which posts it to
 * the server.
 */
package com.niit.engageftc.engagement.pushnotification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.notification.MobiComPushReceiver;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.niit.engageftc.engagement.FacultyApplication;
import com.niit.engageftc.engagement.R;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.activity.NotificationActivity;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    // notification channel settings
    private static final String CHANNEL_ID = "com.niitmetlife.notification";
    /**
     * CHANNEL_ID names both the O-and-later channel and the compat builder's channel; this name is
     * the label users see in the app's notification settings.
     */
    private static final String CHANNEL_NAME = "METLIFE CHANNEL";

    /**
     * Data-payload keys read by getPushText; TITLE also decides whether the notification part's
     * title or its body is used when the data lacks the key.
     */
    private static final String MESSAGE="message";
    private static final String TITLE="subject";

    /**
     * Assigned on every ordinary push in addNormalNotification and read by
     * setupChannelsForNormalNotification, so that method must only run after the assignment.
     */
    private NotificationManager notificationManager;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // Only a non-empty data map is offered to MobiComPushReceiver; an empty map, or a payload
        // it does not recognise, is shown as an ordinary notification instead.
        if (remoteMessage.getData().size() > 0
                && MobiComPushReceiver.isMobiComPushNotification(remoteMessage.getData())) {
            MobiComPushReceiver.processMessageAsync(this, remoteMessage.getData());
        } else {
            addNormalNotification(remoteMessage);
        }

    }

    /**
     * Stores the new device token and sends it to the server.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // Saved under "firebase_device_token" so RegistrationIntentService can fall back to it
        // when neither the intent nor Firebase supplies a token.
        MySharePreference.getInstance(this).setStringInPref("firebase_device_token", token);
        // The token travels as the "fcm_token" extra, which RegistrationIntentService reads before
        // asking Firebase.
        startService(new Intent(this, RegistrationIntentService.class).putExtra("fcm_token", token));
    }

    // adding normal notification
    private void addNormalNotification(RemoteMessage remoteMessage) {
        if (remoteMessage.getData() == null) {
            return;
        }

        // Counted once for each push that gets past the data check, before anything is shown.
        sendBroadcastForNotificationCount();

        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
        // PendingIntent; the intent carries no extras, so each tap simply opens
        // NotificationActivity.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(
                this,
                0,
                new Intent(this, NotificationActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT
        );

        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O a notification needs a registered channel, so that path goes through
        // setupChannelsForNormalNotification; older versions ignore the channel ID given to the
        // compat builder.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannelsForNormalNotification(remoteMessage, resultPendingIntent);
        }else {
            // A random ID from 0 to 59999 lets successive pushes stack; if an ID repeats, the
            // newer notification replaces the earlier one.
            int notificationIndex = new Random().nextInt(60000);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // notification building

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
                    this,
                    CHANNEL_ID)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                            R.mipmap.ic_launcher))
                    .setContentTitle(getPushText(remoteMessage, TITLE))
                    .setContentText(getPushText(remoteMessage, MESSAGE))
                    .setContentIntent(resultPendingIntent)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri);
            // getNotificationIcon also tints the builder on Lollipop and later, so it must run
            // before build().
            notificationBuilder.setSmallIcon(getNotificationIcon(notificationBuilder));

            notificationManager.notify(notificationIndex, notificationBuilder.build());
        }
    }

    // setup notification channels for android O
    @TargetApi(Build.VERSION_CODES.O)
    private void setupChannelsForNormalNotification(RemoteMessage remoteMessage, PendingIntent resultPendingIntent) {
        NotificationChannel notificationChannel;
        Notification.Builder notificationBuilder;
        // creating a new notification channel
            notificationChannel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            // Registering on every push is harmless, because creating a channel whose ID already
            // exists keeps the user's changed settings; vibration and lockscreen visibility
            // therefore apply only when the channel is first made.
            notificationChannel.enableVibration(true);
            // VISIBILITY_PRIVATE shows the notification on a secure lock screen with its content
            // hidden.
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

            // registering the notification channel
            notificationManager.createNotificationChannel(notificationChannel);

            // notification building
            notificationBuilder = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                    R.mipmap.ic_launcher))
                    .setContentTitle(getPushText(remoteMessage, TITLE))
                    .setContentText(getPushText(remoteMessage, MESSAGE))
                    .setContentIntent(resultPendingIntent)
                    .setColor(getResources().getColor(R.color.notificationBackgroundColor))
                    .setAutoCancel(true);


        // Uses the same random 0 to 59999 ID scheme as the pre-O path.
        notificationManager.notify(new Random().nextInt(60000), notificationBuilder.build());

    }

    private void sendBroadcastForNotificationCount(){
        // The count is stored as a string that defaults to "0"; for example, a stored "4" is
        // written back as "5".
        String countStr = MySharePreference.getInstance(FacultyApplication.getInstance())
                .getStringInPref("notification_count","0");

        // An empty stored string skips the increment, but the broadcast below is still sent.
        if(!TextUtils.isEmpty(countStr)) {
            int countInt = Integer.parseInt(countStr);
            countInt++;
            MySharePreference.getInstance(FacultyApplication.getInstance())
                    .setStringInPref("notification_count", String.valueOf(countInt));
        }

        // The broadcast carries no extras, so receivers must read "notification_count" from
        // preferences themselves; LocalBroadcastManager keeps it inside this app's process.
        Intent intent = new Intent("action_notification_cont_from_fcm");
        LocalBroadcastManager.getInstance(FacultyApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * The data payload's value for the key. A notification-only message, whose data map is empty,
     * gives its notification part's title or body instead.
     */
    private String getPushText(RemoteMessage remoteMessage, String key) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Example: with data {subject: "Hi"} and a notification body "Body", TITLE gives "Hi", and
        // MESSAGE gives "Body" because "message" is missing; with no notification part, a missing
        // key yields null.
        if (remoteMessage.getData().containsKey(key) || notification == null) {
            return remoteMessage.getData().get(key);
        }
        return TITLE.equals(key) ? notification.getTitle() : notification.getBody();
    }

    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        // The colour is set only from Lollipop on, while the returned icon is the launcher mipmap
        // on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(ContextCompat.getColor(this, R.color.notificationBackgroundColor));
        }

        return  R.mipmap.ic_launcher;
    }
}
