/*
 * Request body that describes a course discussion group: course name and code, discussion type,
 * batch, faculty and center codes, and faculty name. Each is sent under a capitalized
 * @SerializedName key.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class GroupDetailRequestModel {

    @SerializedName("CourseName")
    private String courseName;

    @SerializedName("CourseCode")
    private String courseCode;

    /**
     * A plain string with no checking of its value here.
     */
    @SerializedName("DiscussionType")
    private String discussionType;

    /**
     * Batch, faculty and center codes are sent as given, so the caller must fill them before
     * sending.
     */
    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("FacultyCode")
    private String facultyCode;

    @SerializedName("CenterCode")
    private String centerCode;

    /**
     * Sent together with FacultyCode, so the body carries both the faculty code and the faculty
     * name.
     */
    @SerializedName("FacultyName")
    private String facultyName;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getDiscussionType() {
        return discussionType;
    }

    public void setDiscussionType(String discussionType) {
        this.discussionType = discussionType;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getFacultyCode() {
        return facultyCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getFacultyName() {
        return facultyName;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }
}
