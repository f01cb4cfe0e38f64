/*
 * Holds one scheduled session activity as parsed by Gson, with each field bound to the server key
 * in its @SerializedName. Every value is kept as a String except one boolean flag, so dates,
 * times, counts and ratings arrive as raw text and any parsing or comparison happens in the code
 * that reads them. Implementing Serializable, with only String and boolean fields, lets a whole
 * instance be passed through Java serialization, for example in Android Intent or Bundle extras,
 * without extra handling.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ScheduleActivitiesModel implements Serializable {

    /**
     * Keys in this class mix abbreviated snake case with PascalCase (from ActivityImageURL on); a
     * key must match the response exactly, or Gson leaves the field at null.
     */
    @SerializedName("rvisd_sssn_dt")
    private String revisedSessionDate;

    public String getRevisedSessionDate() {
        return revisedSessionDate;
    }

    public void setRevisedSessionDate(String revisedSessionDate) {
        this.revisedSessionDate = revisedSessionDate;
    }

    @SerializedName("actvty_sssn_des")
    private String actSessionDescription;

    public String getActSessionDescription() {
        return actSessionDescription;
    }

    public void setActSessionDescription(String actSessionDescription) {
        this.actSessionDescription = actSessionDescription;
    }

    @SerializedName("actvty_sssn_flag")
    private String actSessionFlag;

    public String getActSessionFlag() {
        return actSessionFlag;
    }

    public void setActSessionFlag(String actSessionFlag) {
        this.actSessionFlag = actSessionFlag;
    }

    /**
     * This date is stored apart from the planned, revised and actual session dates below; none of
     * them is parsed here, so their format is whatever the server sends.
     */
    @SerializedName("sssn_activity_dt")
    private String sessionActivityDate;

    public String getSessionActivityDate() {
        return sessionActivityDate;
    }

    public void setSessionActivityDate(String sessionActivityDate) {
        this.sessionActivityDate = sessionActivityDate;
    }

    /**
     * The image location is kept as an unvalidated string; loading it is left to the caller.
     */
    @SerializedName("ActivityImageURL")
    private String activityImageURL;

    public String getActivityImageURL() {
        return activityImageURL;
    }

    public void setActivityImageURL(String activityImageURL) {
        this.activityImageURL = activityImageURL;
    }

    @SerializedName("ActivityStatus")
    private String activityStatus;

    public String getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    @SerializedName("btch_cd")
    private String batchCode;

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    @SerializedName("smstr_cd")
    private String semesterCode;

    public String getSemesterCode() {
        return semesterCode;
    }

    public void setSemesterCode(String semesterCode) {
        this.semesterCode = semesterCode;
    }

    /**
     * Planned, revised and actual session dates are separate fields, so a caller can compare them
     * as needed, but must parse them first because they are plain strings.
     */
    @SerializedName("plnnd_sssn_dt")
    private String plannedSessionDate;

    public String getPlannedSessionDate() {
        return plannedSessionDate;
    }

    public void setPlannedSessionDate(String plannedSessionDate) {
        this.plannedSessionDate = plannedSessionDate;
    }

    @SerializedName("actul_sssn_dt")
    private String actualSessionDate;

    public String getActualSessionDate() {
        return actualSessionDate;
    }

    public void setActualSessionDate(String actualSessionDate) {
        this.actualSessionDate = actualSessionDate;
    }

    /**
     * Start and end times are stored as text with no ordering check, so an end time earlier than
     * the start is accepted as given.
     */
    @SerializedName("sssn_starttime")
    private String sessionStartTime;

    public String getSessionStartTime() {
        return sessionStartTime;
    }

    public void setSessionStartTime(String sessionStartTime) {
        this.sessionStartTime = sessionStartTime;
    }

    @SerializedName("sssn_endtime")
    private String sessionEndTime;

    public String getSessionEndTime() {
        return sessionEndTime;
    }

    public void setSessionEndTime(String sessionEndTime) {
        this.sessionEndTime = sessionEndTime;
    }

    @SerializedName("sssn_cd")
    private String sessionCode;

    public String getSessionCode() {
        return sessionCode;
    }

    public void setSessionCode(String sessionCode) {
        this.sessionCode = sessionCode;
    }

    /**
     * Stored as a String rather than a number, which keeps leading zeros and any formatting
     * characters from the response.
     */
    @SerializedName("cntct_nmbr")
    private String contactNumber;

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * This status is separate from the activityStatus field above, and the two are read from
     * different keys.
     */
    @SerializedName("stts")
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @SerializedName("actvty_des")
    private String activityDescription;

    public String getActivityDescription() {
        return activityDescription;
    }

    public void setActivityDescription(String activityDescription) {
        this.activityDescription = activityDescription;
    }

    @SerializedName("mdl_cd")
    private String modelCode;

    public String getModelCode() {
        return modelCode;
    }

    public void setModelCode(String modelCode) {
        this.modelCode = modelCode;
    }

    /**
     * Code and version are separate strings, so identifying a particular model version needs both
     * values.
     */
    @SerializedName("mdl_vrsn")
    private String modelVersion;

    public String getModelVersion() {
        return modelVersion;
    }

    public void setModelVersion(String modelVersion) {
        this.modelVersion = modelVersion;
    }

    /**
     * Use this name as it stands; its meaning comes only from the server key shown.
     */
    @SerializedName("sssn_clr")
    private String sessionClear;

    public String getSessionClear() {
        return sessionClear;
    }

    public void setSessionClear(String sessionClear) {
        this.sessionClear = sessionClear;
    }

    @SerializedName("actvty_type")
    private String activityType;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    @SerializedName("ProgramName")
    private String programName;

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    @SerializedName("CourseName")
    private String courseName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    @SerializedName("CompletedOn")
    private String completedOn;

    public String getCompletedOn() {
        return completedOn;
    }

    public void setCompletedOn(String completedOn) {
        this.completedOn = completedOn;
    }

    /**
     * Gson's String handling also accepts a JSON number here, so a count sent as 12 arrives as
     * "12" and must be parsed before any arithmetic.
     */
    @SerializedName("NoOfRatings")
    private String noOfRatings;

    public String getNoOfRatings() {
        return noOfRatings;
    }

    public void setNoOfRatings(String noOfRatings) {
        this.noOfRatings = noOfRatings;
    }

    /**
     * Like the count, the average is text; a value such as 4.5 arrives as "4.5", and a missing key
     * leaves null, so a caller parsing it must handle both.
     */
    @SerializedName("AverageRating")
    private String averageRating;

    public String getAverageRating() {
        return averageRating;
    }

    public void setAverageRating(String averageRating) {
        this.averageRating = averageRating;
    }

    /**
     * The only primitive field: if the key is absent or null, Gson leaves it at false, whereas the
     * String fields stay null.
     */
    @SerializedName("DisplayMarkCompletion")
    private boolean displayMarkCompletion;

    public boolean isDisplayMarkCompletion() {
        return displayMarkCompletion;
    }

    public void setDisplayMarkCompletion(boolean displayMarkCompletion) {
        this.displayMarkCompletion = displayMarkCompletion;
    }
}
