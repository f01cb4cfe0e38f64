/*
 * Carries the codes for a quiz click-stream request as a Gson-mapped object; each field is written
 * and read under the JSON key in its @SerializedName, so the wire names (event_code in snake case,
 * the rest in PascalCase) come from those annotations and not from the Java field names.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class QuizClickStreamRequestModel {

    @SerializedName("event_code")
    private String eventCode;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    @SerializedName("SemesterCode")
    private String semesterCode;

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    @SerializedName("FacultyCode")
    private String FacultyCode;

    public String getFacultyCode() {
        return FacultyCode;
    }

    /**
     * The parameter differs from the field only in letter case, so the assignment reaches the
     * field without a this. qualifier; giving both the exact same name would turn it into a
     * self-assignment of the parameter.
     */
    public void setFacultyCode(String facultyCode) {
        FacultyCode = facultyCode;
    }

    @SerializedName("CenterCode")
    private String centerCode;

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    @SerializedName("BatchCode")
    private String batchCode;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

}
