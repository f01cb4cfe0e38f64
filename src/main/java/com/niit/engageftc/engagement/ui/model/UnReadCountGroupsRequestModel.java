package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request for the chat group of one batch.
 */
public class UnReadCountGroupsRequestModel {

    @SerializedName("BatchCode")
    private String batchCode;

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("CourseCode")
    private String courseCode;

    /**
     * Transient, so it is not sent. It holds the batch's list position for the answer handler.
     */
    private transient int position;

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
