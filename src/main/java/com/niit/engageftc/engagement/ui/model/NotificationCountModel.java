package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Notification count answer; the count arrives as text.
 */
public class NotificationCountModel {

    @SerializedName("NotificationCount")
    private String notificationCount;

    public String getNotificationCount() {
        return notificationCount;
    }
}
