package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One student of a batch from the student list response.
 */
public class StudentResponseData {

    @SerializedName("Name")
    private String name;

    /**
     * The student's chat user id.
     */
    @SerializedName("UserId")
    private String userId;

    /**
     * Local unread chat count; transient, so it is never read from or written to JSON.
     */
    private transient int studentChatCount;

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }

    public int getStudentChatCount() {
        return studentChatCount;
    }
}
