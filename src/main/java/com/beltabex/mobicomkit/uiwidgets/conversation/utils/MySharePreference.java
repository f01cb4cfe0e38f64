/*
 * Wraps one private SharedPreferences file in a lazily created singleton with typed get/set
 * methods. Each setter writes through a single shared editor and commits at once, so a value is on
 * disk before the call returns. clearPref wipes the whole file. clearAllPreference instead
 * overwrites only the login-related keys with false or "", leaving other keys intact.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class MySharePreference {

    private static final String PREF_NAME = "com.niit.facultytc.engagement.apppreference";
    /**
     * Created on the first getInstance call; the context passed on later calls is ignored.
     */
    private static MySharePreference INSTANCE = null;

    private SharedPreferences mPrefs;
    /**
     * One editor is reused for every write; each put is followed by its own commit.
     */
    private SharedPreferences.Editor mPrefsEditor;

    private MySharePreference(Context context) {
        mPrefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mPrefsEditor = mPrefs.edit();
    }

    /**
     * synchronized so that concurrent first calls cannot build two instances.
     */
    public static synchronized MySharePreference getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new MySharePreference(context);
        }
        return INSTANCE;
    }

    /**
     * commit writes synchronously; its success flag is discarded here and in every setter.
     */
    public void setStringInPref(String prefName, String prefVal) {
        mPrefsEditor.putString(prefName, prefVal);
        mPrefsEditor.commit();
    }

    public String getStringInPref(String prefName, String defaultValue) {
        return mPrefs.getString(prefName, defaultValue);
    }

    public void setHashSetInPref(String prefName, Set<String> prefSet) {
        mPrefsEditor.putStringSet(prefName, prefSet);
        mPrefsEditor.commit();
    }

    public Set<String> getHashSetFromPref(String prefName, Set<String> defValue) {
        return mPrefs.getStringSet(prefName, defValue);
    }

    public void setIntegerInPref(String prefName, int prefVal) {
        mPrefsEditor.putInt(prefName, prefVal);
        mPrefsEditor.commit();
    }

    public int getIntegerInPref(String prefName, int defaultValue) {
        return mPrefs.getInt(prefName, defaultValue);
    }

    public void setLongInPref(String prefName, long prefVal) {
        mPrefsEditor.putLong(prefName, prefVal);
        mPrefsEditor.commit();
    }

    /**
     * The primitive from getLong is boxed into a Long on return.
     */
    public Long getLongInPref(String prefName, long defaultValue) {
        return mPrefs.getLong(prefName, defaultValue);
    }

    public void setBooleanInPref(String prefName, boolean prefVal) {
        mPrefsEditor.putBoolean(prefName, prefVal);
        mPrefsEditor.commit();
    }

    public Boolean getBooleanInPref(String prefName, boolean defaultValue) {
        return mPrefs.getBoolean(prefName, defaultValue);
    }

    /**
     * Removes every key in this preference file, including those that clearAllPreference keeps.
     */
    public void clearPref() {
        mPrefsEditor.clear();
        mPrefsEditor.commit();
    }

    /**
     * Sets values rather than removing keys, so afterwards the string getters return "" instead of
     * their default. It performs 15 separate commits, one per key, so a failure partway through
     * leaves some keys reset and others not.
     */
    public static void clearAllPreference(Context mContext) {
        getInstance(mContext).setBooleanInPref(AppConstants.SharedPrefsKeys.PREF_IS_USER_LOGIN, false);
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_FACULTY_CODE, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_CENTER_CODE, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_USER_NAME, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_NAME, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_MOBILE_NO, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_CUSTOMER_ID, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_EMAIL_ID, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_VERIFICATION_REQUIRED, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_ACTIVATION_TOKEN, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_API_TOKEN, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_APPLOGIC_DEVICE_KEY, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_APPLOGIC_USER_KEY, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_APPLOGIC_USER_ID, "");
        getInstance(mContext).setStringInPref(AppConstants.SharedPrefsKeys.PREF_APPLOGIC_USER_PASSWORD, "");
    }

}
