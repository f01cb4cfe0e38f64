/*
 * Gson model for one user record in a web-service response. It maps JSON keys such as
 * "CustomerID", "Name" and "Email_id" onto fields through @SerializedName. Every mapped value,
 * including "IsAdded", is held as a String, with no parsing or checking. The activity copies
 * customerID into add requests, and the adapter displays name.
 */
package com.beltabex.mobicomkit.uiwidgets.conversation.model;

import com.google.gson.annotations.SerializedName;

public class BeltabexUser {


    @SerializedName("CenterCode")
    private String centerCode;
    @SerializedName("BatchCode")
    private String batchCode;
    @SerializedName("CustomerID")
    private String customerID;
    @SerializedName("GroupID")
    private String groupID;

    @SerializedName("CourseCode")
    private String courseCode;
    @SerializedName("CourseName")
    private String courseName;
    /**
     * Held as a String rather than a boolean. It keeps whatever text the response carries.
     */
    @SerializedName("IsAdded")
    private String isAdded;
    @SerializedName("Name")
    private String name;
    @SerializedName("Email_id")
    private String emailId;

    private boolean selection;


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

    public String getGroupID() {
        return groupID;
    }

    public void setGroupID(String groupID) {
        this.groupID = groupID;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getIsAdded() {
        return isAdded;
    }

    public void setIsAdded(String isAdded) {
        this.isAdded = isAdded;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public boolean isSelection() {
        return selection;
    }

    public void setSelection(boolean selection) {
        this.selection = selection;
    }



}
