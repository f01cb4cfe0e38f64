/*
 * Three-field Gson body whose keys come from @SerializedName; a setter that is not called leaves
 * its field null, which default Gson output leaves out.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request that saves the device's push notification id on the server.
 */
public class NotificationIdModel {

    @SerializedName("AppId")
    private String appId;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("NotificationId")
    private String notificationId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }
}
