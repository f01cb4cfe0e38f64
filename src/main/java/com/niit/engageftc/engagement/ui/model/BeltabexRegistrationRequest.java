/*
 * Request body for registering a user with a center code, customer type, name, email and customer
 * id. Each of these is sent under its @SerializedName key. Two transient ints, the caller type and
 * a list position, travel with the object for the caller's use. Gson leaves them out of the JSON
 * body.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to hold request data for applogic user registration request
 */
public class BeltabexRegistrationRequest {

    @SerializedName("CenterCode")
    private String centerCode;

    @SerializedName("CustomerType")
    private String customerType;

    @SerializedName("Name")
    private String name;

    @SerializedName("EmailID")
    private String emailID;

    /**
     * The key "customerId" is camel-case, while the other keys in this body start with a capital
     * letter.
     */
    @SerializedName("customerId")
    private String customerId;

    /**
     * Gson skips transient fields, so callerType is never sent and holds only local context for
     * the caller.
     */
    private transient int callerType;

    /**
     * Transient like callerType, so the position stays on the device, where a response handler can
     * read it back.
     */
    private transient int position;

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmailID() {
        return emailID;
    }

    public void setEmailID(String emailID) {
        this.emailID = emailID;
    }

    public int getCallerType() {
        return callerType;
    }

    public void setCallerType(int callerType) {
        this.callerType = callerType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
