/*
 * Carries the batch, semester, center, faculty and schedule-day values for a schedule activity
 * request; Gson writes each field under its @SerializedName key, and the first four keys use the
 * same PascalCase names as the quiz click-stream request.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class ScheduleActivityRequestModel {

    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("SemesterCode")
    private String semesterCode;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("FacultyCode")
    private String facultyCode;

    /**
     * Unlike the other keys, this one is camelCase; the value is a String, so a number of days is
     * sent as text.
     */
    @SerializedName("scheduleDays")
    private String scheduleDays;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getFacultyCode() {
        return facultyCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
    }

    public String getScheduleDays() {
        return scheduleDays;
    }

    public void setScheduleDays(String scheduleDays) {
        this.scheduleDays = scheduleDays;
    }
}
