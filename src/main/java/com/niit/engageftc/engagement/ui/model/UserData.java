/*
 * Setter-only Gson body of nine strings; each call site fills just the fields its request needs,
 * for example the forgot password dialog sets only user name, center code and app id.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the login, forgot password and latest version calls. Fields left unset are not
 * sent.
 */
public class UserData {

    /**
     * The faculty id typed on the login screen.
     */
    @SerializedName("UserName")
    private String userName;

    /**
     * Stored exactly as passed to setPassword; nothing here trims or changes it.
     */
    @SerializedName("Password")
    private String password;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("AppID")
    private String appID;

    @SerializedName("AppName")
    private String appName;

    @SerializedName("AppVersion")
    private String appVersion;

    @SerializedName("DeviceType")
    private String deviceType;

    /**
     * DeviceId and NotificationId carry the same two values as the device registration body that
     * saves the push notification id.
     */
    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("NotificationId")
    private String notificationId;

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
