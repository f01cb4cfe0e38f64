package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Request for the global resource messages of one application type ("F" for faculty).
 */
public class GlobalResourceApiRequest {

    @SerializedName("ApplicationType")
    private String applicationType;

    public void setApplicationType(String applicationType) {
        this.applicationType = applicationType;
    }
}
