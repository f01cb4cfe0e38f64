/*
 * Plain Gson body of five strings filled through setters that only store their value;
 * @SerializedName fixes each JSON key, so renaming a Java field does not change what is sent.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Click-stream request sent when the faculty opens a chat with a student.
 */
public class DiscussionWithStudentRequest {

    @SerializedName("event_code")
    private String eventCode;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("FacultyCode")
    private String facultyCode;

    @SerializedName("FacultyName")
    private String facultyName;

    /**
     * The student is identified by name only; no student id travels with this event.
     */
    @SerializedName("StudentName")
    private String studentName;

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
    }

    public void setFacultyName(String facultyName) {
        this.facultyName = facultyName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }
}
