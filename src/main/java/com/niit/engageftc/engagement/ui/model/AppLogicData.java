package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat account credentials of the faculty, read from the "ApplogicData" key of the login
 * response and from the "Data" key of the chat registration response.
 */
public class AppLogicData {

    @SerializedName("DeviceKey")
    private String deviceKey;

    @SerializedName("UserKey")
    private String userKey;

    @SerializedName("UserId")
    private String userId;

    @SerializedName("Password")
    private String password;

    public String getDeviceKey() {
        return deviceKey;
    }

    public String getUserKey() {
        return userKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getPassword() {
        return password;
    }
}
