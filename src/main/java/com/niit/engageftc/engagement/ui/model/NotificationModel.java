package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One notification of the paged notification list, read from the "output" key.
 */
public class NotificationModel {

    @SerializedName("NotificationId")
    private String notificationId;

    @SerializedName("NotificationDesc")
    private String notificationDesc;

    /**
     * Epoch time in seconds, as text.
     */
    @SerializedName("NotificationDateTime")
    private String notificationDateTime;

    /**
     * "read" or "unread".
     */
    @SerializedName("IsRead")
    private String isRead;

    public String getNotificationId() {
        return notificationId;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public String getNotificationDateTime() {
        return notificationDateTime;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }
}
