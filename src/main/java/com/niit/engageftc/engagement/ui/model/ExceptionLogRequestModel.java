/*
 * Request body for logging an exception by its source, type and details. It also has an
 * unannotated serial number field.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

public class ExceptionLogRequestModel {
    @SerializedName("Source")
    private String source;

    @SerializedName("ExceptionType")
    private String exceptionType;

    @SerializedName("ExceptionDetails")
    private String exceptionDetails;

    private int serNo;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getExceptionDetails() {
        return exceptionDetails;
    }

    public void setExceptionDetails(String exceptionDetails) {
        this.exceptionDetails = exceptionDetails;
    }

    public int getSerNo() {
        return serNo;
    }

    public void setSerNo(int serNo) {
        this.serNo = serNo;
    }
}
