package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * One mobile configuration entry, such as the faculty quiz or error page address.
 */
public class MobileConfigResponseModel {

    @SerializedName("ResourceKey")
    private String resourceKey;

    @SerializedName("Value")
    private String value;

    public String getResourceKey() {
        return resourceKey;
    }

    public String getValue() {
        return value;
    }
}
