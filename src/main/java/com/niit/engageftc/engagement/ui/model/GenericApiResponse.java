/*
 * Envelope that Gson fills from a server reply: an error flag and message, plus optional payloads
 * (a single T, a list of T, batch data, group data, expiry date, SSO URL, app version and token).
 * Fields that are missing from the JSON stay null, or 0 for the ints. Callers check getIsError
 * against "N" and then read whichever payload their request returns.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for API response
 */
public class GenericApiResponse<T> {

    /**
     * Raw ErrorYN flag; read it through getIsError, which never returns null.
     */
    @SerializedName("ErrorYN")
    private String isError;

    /**
     * Stays 0 when the reply has no next_page key.
     */
    @SerializedName("next_page")
    private int nextPage;

    @SerializedName("Message")
    private String message;

    @SerializedName("Data")
    private T data;

    /**
     * Filled from "output" when the reply carries a list; this is separate from the single-object
     * data field.
     */
    @SerializedName("output")
    private List<T> outputList;

    @SerializedName("batchcode")
    private List<BatchDataModel> batchData;

    /**
     * A numeric status, 0 when absent, kept apart from the ErrorYN flag.
     */
    @SerializedName("status")
    private int status;

    @SerializedName("GroupData")
    private GroupDataModel groupData;

    @SerializedName("ExpiryDate")
    private String expiryDate;

    @SerializedName("SSOUrl")
    private String SSOUrl;

    @SerializedName("appVersion")
    private LatestVersionOutput appVersionOutput;

    @SerializedName("token")
    private String token;

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setOutputList(List<T> outputList) {
        this.outputList = outputList;
    }

    public List<T> getOutputList() {
        return outputList;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns "" in place of null. For example, a reply without ErrorYN gives "", which
     * equalsIgnoreCase("N") rejects, so callers treat it as an error.
     */
    public String getIsError() {
        return isError != null ? isError : "";
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public List<BatchDataModel> getBatchData() {
        return batchData;
    }

    public void setBatchData(List<BatchDataModel> batchData) {
        this.batchData = batchData;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public GroupDataModel getGroupData() {
        return groupData;
    }

    public void setGroupData(GroupDataModel groupData) {
        this.groupData = groupData;
    }

    public String getSSOUrl() {
        return SSOUrl;
    }

    public void setSSOUrl(String SSOUrl) {
        this.SSOUrl = SSOUrl;
    }

    public LatestVersionOutput getAppVersionOutput() {
        return appVersionOutput;
    }

    public void setAppVersionOutput(LatestVersionOutput appVersionOutput) {
        this.appVersionOutput = appVersionOutput;
    }
}
