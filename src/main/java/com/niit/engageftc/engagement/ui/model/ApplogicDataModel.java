package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Chat group details of one batch, copied from a group lookup response and kept on the batch.
 */
public class ApplogicDataModel {

    @SerializedName("GroupData")
    private GroupDataModel groupData;

    @SerializedName("Message")
    private String message;

    @SerializedName("ErrorYN")
    private String isError;

    public GroupDataModel getGroupData() {
        return groupData;
    }

    public void setGroupData(GroupDataModel groupData) {
        this.groupData = groupData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setIsError(String isError) {
        this.isError = isError;
    }
}
