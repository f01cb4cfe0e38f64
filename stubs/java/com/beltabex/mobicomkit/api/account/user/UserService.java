package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Set;

/**
 * Stand-in for the chat service's user store: the users this device knows, kept in app-private
 * SharedPreferences as user id to display name ("" when no name is known).
 */
public class UserService {

    private static final String FILE = "beltabex_users";
    private static final Object LOCK = new Object();

    private final SharedPreferences prefs;

    private UserService(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static UserService getInstance(Context context) {
        return new UserService(context);
    }

    /**
     * Makes each non-empty id a known user; users already known keep their details.
     */
    public void processUserDetails(Set<String> userIds) {
        if (userIds == null) {
            return;
        }
        synchronized (LOCK) {
            SharedPreferences.Editor editor = prefs.edit();
            for (String userId : userIds) {
                if (!TextUtils.isEmpty(userId) && !prefs.contains(userId)) {
                    editor.putString(userId, "");
                }
            }
            editor.commit();
        }
    }

    /**
     * Keeps the user; a missing display name does not replace a known one.
     */
    public void processUser(UserDetail userDetail) {
        if (userDetail == null || TextUtils.isEmpty(userDetail.getUserId())) {
            return;
        }
        String name = userDetail.getDisplayName();
        synchronized (LOCK) {
            if (!TextUtils.isEmpty(name) || !prefs.contains(userDetail.getUserId())) {
                prefs.edit().putString(userDetail.getUserId(), name == null ? "" : name).commit();
            }
        }
    }

    /**
     * Returns the kept user, or null when the id is unknown.
     */
    public UserDetail getUser(String userId) {
        if (TextUtils.isEmpty(userId) || !prefs.contains(userId)) {
            return null;
        }
        String name = prefs.getString(userId, "");
        return new UserDetail(userId, TextUtils.isEmpty(name) ? null : name);
    }

    public void clear() {
        prefs.edit().clear().commit();
    }
}
