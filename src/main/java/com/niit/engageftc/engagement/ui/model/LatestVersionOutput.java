package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Latest app version and its update address, read from the "appVersion" key.
 */
public class LatestVersionOutput {

    @SerializedName("Version")
    private String version;

    @SerializedName("AppUpdateURL")
    private String appUpdateURL;

    public String getVersion() {
        return version;
    }

    public String getAppUpdateURL() {
        return appUpdateURL;
    }
}
