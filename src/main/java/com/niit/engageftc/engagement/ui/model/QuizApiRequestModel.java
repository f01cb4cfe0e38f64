/*
 * Gson request body of thirteen string fields plus one client-only position. The object has
 * setters only for the sent fields, so it is built, sent and never read back apart from its
 * position. Each JSON key is fixed by @SerializedName and keeps the server's capitalization.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request for a faculty quiz address of one batch.
 */
public class QuizApiRequestModel {

    /**
     * Batch code, semester version and course code together pick which quiz address is asked for.
     */
    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("SemesterVersion")
    private String semesterVersion;

    @SerializedName("CourseCode")
    private String courseCode;

    @SerializedName("Name")
    private String name;

    @SerializedName("Email")
    private String email;

    @SerializedName("CenterCode")
    private String centerCode;

    /**
     * LoginID and Password are sent in the same body as the name, email and center code above.
     */
    @SerializedName("LoginID")
    private String loginID;

    @SerializedName("Password")
    private String password;

    @SerializedName("ApplicationName")
    private String applicationName;

    @SerializedName("ApplicationType")
    private String applicationType;

    /**
     * The key is "Requesturl" with a lower-case u, unlike "SourcePageUrl"; Gson writes it exactly
     * as spelled here.
     */
    @SerializedName("Requesturl")
    private String requesturl;

    @SerializedName("SourcePageUrl")
    private String sourcePageUrl;

    @SerializedName("AppSourceName")
    private String appSourceName;

    /**
     * Transient, so it is not sent. It holds the batch's list position for the answer handler.
     */
    private transient int position;

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setSemesterVersion(String semesterVersion) {
        this.semesterVersion = semesterVersion;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setLoginID(String loginID) {
        this.loginID = loginID;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }

    public void setRequesturl(String requesturl) {
        this.requesturl = requesturl;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    public void setAppSourceName(String appSourceName) {
        this.appSourceName = appSourceName;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Set before sending; a request built without it reports position 0, which points at the first
     * batch row.
     */
    public void setPosition(int position) {
        this.position = position;
    }
}
