package com.niit.engageftc.engagement.ui.model;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

/**
 * One global resource message, read from the global resource response and stored as a Room row.
 * serNo is the local row id; the server does not send it.
 */
@Entity
public class GlobalResourceModel {

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "serNo")
    private int serNo;

    @SerializedName("ResourceKey")
    @ColumnInfo(name = "resourceKey")
    private String resourceKey;

    @SerializedName("Value")
    @ColumnInfo(name = "value")
    private String value;

    @SerializedName("ResourceType")
    @ColumnInfo(name = "resourceType")
    private String resourceType;

    public int getSerNo() {
        return serNo;
    }

    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }

    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }
}
