/*
 * Holds one batch's schedule details as filled by Gson. Keys come from each @SerializedName, and
 * fields without the annotation use their Java field names under Gson's default naming. Besides
 * the server data, it carries per-batch display state: unread counts, progress flags, a serial
 * number, group detail and the faculty list. Dates, times and weekdays stay as raw strings, with
 * no parsing or checking here.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Model class for holding batch data
 */
public class BatchDataModel {

    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("SemesterCode")
    private String semesterCode;

    /**
     * Start and end dates and times are kept exactly as the server text and are not converted to
     * date types.
     */
    @SerializedName("StartDate")
    private String StartDate;

    @SerializedName("EndDate")
    private String EndDate;

    @SerializedName("StartTime")
    private String StartTime;

    @SerializedName("EndTime")
    private String EndTime;

    /**
     * The raw weekday schedule string, stored without splitting into days.
     */
    @SerializedName("WeekScheduleDays")
    private String WeekScheduleDays;

    /**
     * The key is "Semesterversion" with a lowercase v, and Gson matches it only with that exact
     * casing.
     */
    @SerializedName("Semesterversion")
    private String semesterVersion;

    @SerializedName("SemesterDescription")
    private String semesterDescription;

    /**
     * No annotation, so Gson maps it under the key "batchGroupDetail"; it stays null unless set.
     */
    private ApplogicDataModel batchGroupDetail;
    /**
     * Separate unread counters for the batch and for faculty; both start at 0.
     */
    private int unReadCount, unReadCountFaculty;
    /**
     * Both flags start false until a setter turns them on.
     */
    private boolean showBatchProgress, showFacultyProgress;
    /**
     * Defaults to 0 when neither the JSON nor a setter provides it.
     */
    private int serNo;
    /**
     * Null until set; readers of getFacultyDetailResponse must handle that.
     */
    private List<StudentResponseData> facultyDetailResponse;

    public List<StudentResponseData> getFacultyDetailResponse() {
        return facultyDetailResponse;
    }

    public void setFacultyDetailResponse(List<StudentResponseData> facultyDetailResponse) {
        this.facultyDetailResponse = facultyDetailResponse;
    }

    public int getUnReadCountFaculty() {
        return unReadCountFaculty;
    }

    public void setUnReadCountFaculty(int unReadCountFaculty) {
        this.unReadCountFaculty = unReadCountFaculty;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getSemesterDescription() {
        return semesterDescription;
    }

    public void setSemesterDescription(String semesterDescription) {
        this.semesterDescription = semesterDescription;
    }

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

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getWeekScheduleDays() {
        return WeekScheduleDays;
    }

    public void setWeekScheduleDays(String weekScheduleDays) {
        WeekScheduleDays = weekScheduleDays;
    }

    public ApplogicDataModel getBatchGroupDetail() {
        return batchGroupDetail;
    }

    public void setBatchGroupDetail(ApplogicDataModel batchGroupDetail) {
        this.batchGroupDetail = batchGroupDetail;
    }

    public String getSemesterVersion() {
        return semesterVersion;
    }

    public void setSemesterVersion(String semesterVersion) {
        this.semesterVersion = semesterVersion;
    }

    public boolean isShowBatchProgress() {
        return showBatchProgress;
    }

    public void setShowBatchProgress(boolean showBatchProgress) {
        this.showBatchProgress = showBatchProgress;
    }

    public int getSerNo() {
        return serNo;
    }

    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }

    public boolean isShowFacultyProgress() {
        return showFacultyProgress;
    }

    public void setShowFacultyProgress(boolean showFacultyProgress) {
        this.showFacultyProgress = showFacultyProgress;
    }
}
