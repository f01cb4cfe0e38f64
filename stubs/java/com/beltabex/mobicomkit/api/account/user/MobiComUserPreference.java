package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Stand-in for the chat service's record of the signed-in user, kept in app-private
 * SharedPreferences. Signing in stores the user id and a device registration id; signing out
 * clears both.
 */
public class MobiComUserPreference {

    private static final String FILE = "beltabex_user";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_DISPLAY_NAME = "display_name";
    private static final String KEY_DEVICE_REGISTRATION_ID = "device_registration_id";

    private final SharedPreferences prefs;

    private MobiComUserPreference(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static MobiComUserPreference getInstance(Context context) {
        return new MobiComUserPreference(context);
    }

    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(getUserId());
    }

    /**
     * True once sign-in has given this device a registration id.
     */
    public boolean isRegistered() {
        return !TextUtils.isEmpty(getDeviceRegistrationId());
    }

    public String getUserId() {
        return prefs.getString(KEY_USER_ID, null);
    }

    public String getDeviceRegistrationId() {
        return prefs.getString(KEY_DEVICE_REGISTRATION_ID, null);
    }

    public void signIn(String userId, String displayName, String deviceRegistrationId) {
        prefs.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_DISPLAY_NAME, displayName)
                .putString(KEY_DEVICE_REGISTRATION_ID, deviceRegistrationId)
                .commit();
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
