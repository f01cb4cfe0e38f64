package com.beltabex.mobicomkit;

import android.content.Context;
import android.text.TextUtils;

import com.beltabex.mobicomkit.api.account.register.RegistrationResponse;
import com.beltabex.mobicomkit.api.account.user.MobiComUserPreference;
import com.beltabex.mobicomkit.listners.AlPushNotificationHandler;

/**
 * Stand-in for the chat service's entry point. Pushes reach the replacement through
 * MobiComPushReceiver, so registering for them only checks that sign-in gave this device a
 * registration id; the handler is told at once.
 */
public class Beltabex {

    private final Context context;

    private Beltabex(Context context) {
        this.context = context;
    }

    public static Beltabex getInstance(Context context) {
        return new Beltabex(context);
    }

    /**
     * The id sign-in gave this device, or null when signed out.
     */
    public String getDeviceRegistrationId() {
        return MobiComUserPreference.getInstance(context).getDeviceRegistrationId();
    }

    public static void registerForPushNotification(Context context, String registrationId, AlPushNotificationHandler handler) {
        if (TextUtils.isEmpty(registrationId) || !MobiComUserPreference.getInstance(context).isLoggedIn()) {
            handler.onFailure(new RegistrationResponse("Push registration refused"),
                    new IllegalStateException("Not signed in to chat"));
        } else {
            handler.onSuccess(new RegistrationResponse("Push registered"));
        }
    }
}
