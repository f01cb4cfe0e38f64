package com.beltabex.mobicomkit.api.account.user;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the chat service's user look-up. With no chat server, it answers from the users
 * kept on this device: a JSON array with one UserDetail per non-empty id asked, the display name
 * filled in where it is known.
 */
public class UserClientService {

    private final Context context;

    public UserClientService(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no non-empty id was asked.
     */
    public String getUserDetails(Set<String> userIds) {
        List<UserDetail> details = new ArrayList<>();
        if (userIds != null) {
            UserService userService = UserService.getInstance(context);
            for (String userId : userIds) {
                if (TextUtils.isEmpty(userId)) {
                    continue;
                }
                UserDetail kept = userService.getUser(userId);
                details.add(kept != null ? kept : new UserDetail(userId, null));
            }
        }
        return details.isEmpty() ? null : new Gson().toJson(details);
    }
}
