/*
 * Request body that pairs a faculty code with a center code, serialized by Gson under
 * "FacultyCode" and "centercode".
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class BatchRequestModel {

    @SerializedName("FacultyCode")
    private String facultyCode;

    /**
     * The key is all lowercase, unlike "FacultyCode", and the server receives exactly this
     * spelling.
     */
    @SerializedName("centercode")
    private String centerCode;

    public String getFacultyCode() {
        return facultyCode;
    }

    public void setFacultyCode(String facultyCode) {
        this.facultyCode = facultyCode;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }
}
