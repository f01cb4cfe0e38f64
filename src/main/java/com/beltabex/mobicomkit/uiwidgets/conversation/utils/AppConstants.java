/*
 * Holds app-wide constants: the module name, the device type string and the keys under which the
 * app stores session and account values in shared preferences through MySharePreference.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.utils;

public class AppConstants {

    public static final String MODULE_NAME_BELTABEX = "NIIT_FACULTY";
    public static final String DEVICE_NAME = "android";

    /**
     * Keys for MySharePreference. PREF_IS_USER_LOGIN holds a boolean and the keys cleared in
     * clearAllPreference hold strings. The server token, device id, device token, branding image
     * and group keys are not reset by clearAllPreference, so they survive a logout.
     */
    public interface SharedPrefsKeys {

        String PREF_IS_USER_LOGIN = "is_user_login";
        String PREF_FACULTY_CODE = "faculty_code";
        String PREF_NAME = "name";
        String PREF_CENTER_CODE = "center_code";
        String PREF_USER_NAME = "user_name";
        String PREF_MOBILE_NO = "mobile_no";
        String PREF_CUSTOMER_ID = "customer_id";
        String PREF_EMAIL_ID = "email_id";
        String PREF_VERIFICATION_REQUIRED = "verification_required";
        String PREF_ACTIVATION_TOKEN = "activation_token";
        String PREF_API_TOKEN = "api_token";
        String PREF_SERVER_TOKEN = "api_server_token";
        String PREF_ANDROID_DEVICE_ID = "android_device_id";
        String PREF_APPLOGIC_DEVICE_KEY = "applogic_device_key";
        String PREF_APPLOGIC_USER_ID = "applogic_user_id";
        String PREF_APPLOGIC_USER_PASSWORD = "applogic_user_password";
        String PREF_APPLOGIC_USER_KEY = "applogic_user_key";
        String KEY_FIREBASE_TOKEN = "firebase_device_token";
        String PREF_BRANDING_IMAGE = "branding_image";
        String PREF_GROUP_ID = "pref_GroupId";
        String PREF_CLIENT_GROUP_ID = "pref_ClientGroupId";
        String PREF_GROUP_NAME = "pref_GroupName";

    }
}
