package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request for the notification list, update and count calls. Fields left unset are not sent.
 */
public class NotificationRequestModel {

    @SerializedName("customerId")
    private String customerId;

    /**
     * Page number as text, starting at "1".
     */
    @SerializedName("page")
    private String page;

    @SerializedName("notificationId")
    private String notificationId;

    @SerializedName("notificationType")
    private String notificationType;

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
    }

    public void setNotificationType(String notificationType) {
        this.notificationType = notificationType;
    }
}
