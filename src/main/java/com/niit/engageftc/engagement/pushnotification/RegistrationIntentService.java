/*
 * Resolves an FCM device token and posts it, together with the stored Android device ID, to the
 * server through WebServiceCallHelper.deviceInfo. The token is taken from the intent's "fcm_token"
 * extra first, then from FirebaseInstanceId, then from the "firebase_device_token" preference. As
 * an IntentService, it handles each start intent on a worker thread, one at a time.
 */
package com.niit.engageftc.engagement.pushnotification;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.niit.engageftc.engagement.network.retrofit.WebServiceCallHelper;
import com.niit.engageftc.engagement.sharedpreference.MySharePreference;
import com.niit.engageftc.engagement.ui.model.GenericApiResponse;
import com.niit.engageftc.engagement.ui.model.NotificationIdModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is responsible for getting the firebase device token of the current device and
 * sending it to the server.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        // The name passed to IntentService labels its worker thread.
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        getFCMDeviceToken(intent);
    }

    synchronized void getFCMDeviceToken(Intent intent) {

        try {
            // In the (unlikely) event that multiple refresh operations occur simultaneously,
            // ensure that they are processed sequentially.
            String firebaseDeviceToken = null;
            if (intent != null) {
                firebaseDeviceToken = intent.getStringExtra("fcm_token");
            }
            // Example: an intent started by MyFirebaseMessagingService.onNewToken carries the
            // extra, so Firebase and preferences are never consulted.
            if (firebaseDeviceToken == null) {
                firebaseDeviceToken = FirebaseInstanceId.getInstance().getToken();

                if (firebaseDeviceToken == null) {
                    // The last fallback is the token saved by onNewToken, or "" when none was
                    // stored.
                    firebaseDeviceToken = MySharePreference.getInstance(this)
                            .getStringInPref("firebase_device_token", "");
                }
            }

            // Storing the registration token on the server
            if (firebaseDeviceToken != null) {
                sendRegistrationToServer(firebaseDeviceToken);
            }
        } catch (Exception e) {
            // Any exception, including one from the Firebase lookup, is logged at debug level and
            // dropped; nothing retries.
            Log.d(TAG, "Failed to complete token refresh", e);
        }

    }

    private void sendRegistrationToServer(String firebaseDeviceToken) {
        callNotificationInfoAPI(firebaseDeviceToken);
    }

    private void callNotificationInfoAPI(String firebaseDeviceToken) {
        NotificationIdModel notificationIdModel = new NotificationIdModel();
        // If no device ID was stored, it is sent as an empty string.
        String androidId = MySharePreference.getInstance(this).getStringInPref("android_device_id",
                "");
        notificationIdModel.setDeviceId(androidId);
        notificationIdModel.setNotificationId(firebaseDeviceToken);
        Call<GenericApiResponse> call = WebServiceCallHelper.deviceInfo(notificationIdModel);
        // enqueue returns at once and the reply arrives later on Retrofit's callback, independent
        // of this service finishing; a successful reply is not inspected.
        call.enqueue(new Callback<GenericApiResponse>() {
            @Override
            public void onResponse(Call<GenericApiResponse> call, Response<GenericApiResponse> response) {

            }

            @Override
            public void onFailure(Call<GenericApiResponse> call, Throwable t) {
                // On failure the call is cancelled and the token is not sent again here.
                call.cancel();
            }
        });

    }
}
