package com.niit.engageftc.engagement.sharedpreference;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * <p>
 * Shared Preference is used to store app related data
 */

public class MySharePreference {
    private SharedPreferences mPrefs;
    private SharedPreferences.Editor mPrefsEditor;
    private static MySharePreference INSTANCE;
    private static final String PREF_NAME = "com.niit.facultytc.engagement.apppreference";

    /**
     * SharePreference privateConstructor
     */
    private MySharePreference(Context context) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mPrefsEditor = mPrefs.edit();

    }

    /**
     * <p>
     * Get instance of shared preference
     */
    public static synchronized MySharePreference getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MySharePreference(context);
        }
        return INSTANCE;
    }

    /**
     * <p>
     * Store string data in share preference
     */
    public void setStringInPref(String prefName, String prefValue) {
        mPrefsEditor.putString(prefName, prefValue);
        mPrefsEditor.commit();
    }


    /**
     * <p>
     * Fetch string data from share preference
     */
    public String getStringInPref(String prefName, String defaultValue) {
        return mPrefs.getString(prefName, defaultValue);

    }

    /**
     * <p>
     * Store HashSet<String> data in share preference
     */
    public void setHashSetInPref(String prefName, Set<String> prefValue) {
        mPrefsEditor.putStringSet(prefName, prefValue);
        mPrefsEditor.commit();
    }

    /**
     * <p>
     * Fetch HashSet<String> data from share preference
     */
    public Set<String> getHashSetFromPref(String prefName, Set<String> defaultValue) {
        return mPrefs.getStringSet(prefName, defaultValue);

    }


    /**
     * <p>
     * Store Integer data in share preference
     */
    public void setIntegerInPref(String prefName, int prefValue) {
        mPrefsEditor.putInt(prefName, prefValue);
        mPrefsEditor.commit();
    }

    /**
     * <p>
     * Fetch Integer data from share preference
     */
    public int getIntegerInPref(String prefName, int defaultValue) {
        return mPrefs.getInt(prefName, defaultValue);

    }

    /**
     * <p>
     * Store Long data in share preference
     */
    public void setLongInPref(String prefName, long prefValue) {
        mPrefsEditor.putLong(prefName, prefValue);
        mPrefsEditor.commit();
    }

    /**
     * <p>
     * Fetch Long data from share preference
     */
    public Long getLongInPref(String prefName, long defaultValue) {
        return mPrefs.getLong(prefName, defaultValue);

    }


    /**
     * <p>
     * Store Boolean data in share preference
     */
    public void setBooleanInPref(String prefName, boolean prefValue) {
        mPrefsEditor.putBoolean(prefName, prefValue);
        mPrefsEditor.commit();
    }

    /**
     * <p>
     * Fetch Boolean data from share preference
     */
    public Boolean getBooleanInPref(String prefName, boolean defaultValue) {
        return mPrefs.getBoolean(prefName, defaultValue);

    }

    /**
     * To clear shared preference
     */
    public void clearPref() {
        mPrefsEditor.clear();
        mPrefsEditor.commit();
    }


    /**
     * <p>
     * Resets the stored login and user data
     */

    public static void clearAllPreference(Context mContext) {
        getInstance(mContext).setBooleanInPref("is_user_login", false);
        getInstance(mContext).setStringInPref("faculty_code", "");
        getInstance(mContext).setStringInPref("center_code", "");
        getInstance(mContext).setStringInPref("name", "");
        getInstance(mContext).setStringInPref("mobile_no", "");
        getInstance(mContext).setStringInPref("email_id", "");
        getInstance(mContext).setStringInPref("user_password", "");
        getInstance(mContext).setStringInPref("verification_required", "");
        getInstance(mContext).setStringInPref("activation_token", "");
        getInstance(mContext).setStringInPref("api_token", "");
        getInstance(mContext).setStringInPref("applogic_device_key", "");
        getInstance(mContext).setStringInPref("applogic_user_key", "");
        getInstance(mContext).setStringInPref("applogic_user_id", "");
        getInstance(mContext).setStringInPref("applogic_user_password", "");
    }


}
