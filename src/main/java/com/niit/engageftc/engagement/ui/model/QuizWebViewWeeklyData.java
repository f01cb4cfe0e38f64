package com.niit.engageftc.engagement.ui.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.support.annotation.NonNull;

/**
 * Quiz address, token and expiry time stored per batch and center, so the quiz can open without a
 * new request while the token is valid.
 */
@Entity(primaryKeys = {"batchCode", "centerCode"})
public class QuizWebViewWeeklyData {

    @ColumnInfo(name = "SSOUrl")
    private String SSOUrl;

    @ColumnInfo(name = "token")
    private String token;

    /**
     * GMT time in yyyy-MM-dd'T'HH:mm:ss form.
     */
    @ColumnInfo(name = "expiryDate")
    private String expiryDate;

    @NonNull
    @ColumnInfo(name = "centerCode")
    private String centerCode;

    @NonNull
    @ColumnInfo(name = "batchCode")
    private String batchCode;

    public String getSSOUrl() {
        return SSOUrl;
    }

    public void setSSOUrl(String SSOUrl) {
        this.SSOUrl = SSOUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    @NonNull
    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(@NonNull String centerCode) {
        this.centerCode = centerCode;
    }

    @NonNull
    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(@NonNull String batchCode) {
        this.batchCode = batchCode;
    }
}
