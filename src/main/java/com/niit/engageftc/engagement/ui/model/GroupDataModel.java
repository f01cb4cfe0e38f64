package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Chat group of a batch, read from the "GroupData" key. Serializable because it is passed as an
 * Intent extra.
 */
public class GroupDataModel implements Serializable {

    /**
     * The chat group id as text; callers parse it to an int.
     */
    @SerializedName("GroupID")
    private String groupId;

    public String getGroupId() {
        return groupId;
    }
}
