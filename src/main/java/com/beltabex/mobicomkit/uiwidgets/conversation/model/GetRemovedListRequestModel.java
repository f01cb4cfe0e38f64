/*
 * Gson request body shared by both calls in the activity. With the center, batch and course codes
 * set, it asks for the user list. With customerID also set, and wrapped in a list, it names one
 * user to add. Any field left unset stays null.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.model;

import com.google.gson.annotations.SerializedName;

public class GetRemovedListRequestModel {

    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("BatchCode")
    private String batchCode;
    /**
     * This key is "customerId", cased unlike the other keys here and unlike BeltabexUser's
     * "CustomerID". Changing it changes the JSON sent.
     */
    @SerializedName("customerId")
    private String customerID;
    /**
     * The activity fills this with its semester code, not a value named as a course.
     */
    @SerializedName("CourseCode")
    private String courseCode;


    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getBatchCode() {
        return batchCode;
    }

    public void setBatchCode(String batchCode) {
        this.batchCode = batchCode;
    }

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String customerID) {
        this.customerID = customerID;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }
}
