package com.beltabex.mobicomkit.api.account.user;

/**
 * Stand-in for the chat service's user record, as sent in JSON: an id and a display name.
 */
public class UserDetail {

    private String userId;
    private String displayName;

    public UserDetail(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
