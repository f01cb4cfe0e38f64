/*
 * Request body for closing a schedule session, with the batch, contact, center and faculty codes
 * under lowercase keys. LearningPlanFragment fills it from a list row and shared preferences. It
 * reads the transient position back when the call succeeds, to update that row.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class for close schedule API
 */
public class CloseScheduleRequestModel {

    /**
     * All four keys are lowercase, and Gson writes them exactly as spelled.
     */
    @SerializedName("batchcode")
    private String batchCode;

    @SerializedName("contactnumber")
    private String contactNumber;

    @SerializedName("centercode")
    private String centerCode;

    @SerializedName("facultycode")
    private String facultyCode;

    /**
     * Left out of the JSON; it is the row index in the fragment's schedule list, and onSuccess
     * uses it to mark that row completed.
     */
    private transient int position;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getFacultyCode() {
        return facultyCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
