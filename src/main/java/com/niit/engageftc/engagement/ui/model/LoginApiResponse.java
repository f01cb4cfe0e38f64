/*
 * Login reply that Gson maps from short server keys to readable fields: login id, employee name
 * and code, email, password, branding image URL and a nested ApplogicData object. Two more keys,
 * src_icd and w_rgncd, are parsed as plain strings. Any field missing from the JSON stays null.
 */
package com.niit.engageftc.engagement.ui.model;

import com.google.gson.annotations.SerializedName;

/**
 * Model class to login response
 */
public class LoginApiResponse {

    /**
     * The server's "login_id" lands in userName.
     */
    @SerializedName("login_id")
    private String userName;

    /**
     * "usr_empl_nm" lands in name, and "usr_empl_cd" below lands in usrEmplCode.
     */
    @SerializedName("usr_empl_nm")
    private String name;

    @SerializedName("email_id")
    private String emailID;

    @SerializedName("usr_empl_cd")
    private String usrEmplCode;

    @SerializedName("src_icd")
    private String srcIcd;

    /**
     * Whatever arrives under "psswrd" is stored as a plain string in password.
     */
    @SerializedName("psswrd")
    private String password;

    @SerializedName("w_rgncd")
    private String wRgncd;

    /**
     * A nested object parsed into AppLogicData, or null when the key is absent.
     */
    @SerializedName("ApplogicData")
    private AppLogicData applogicData;

    /**
     * Kept as the URL string only, with no fetching done here.
     */
    @SerializedName("BrandingImageURL")
    private String brandingImageURL;

    public String getBrandingImageURL() {
        return brandingImageURL;
    }

    public void setBrandingImageURL(String brandingImageURL) {
        this.brandingImageURL = brandingImageURL;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public AppLogicData getApplogicData() {
        return applogicData;
    }

    public void setApplogicData(AppLogicData applogicData) {
        this.applogicData = applogicData;
    }

    public String getUsrEmplCode() {
        return usrEmplCode;
    }

    public void setUsrEmplCode(String usrEmplCode) {
        this.usrEmplCode = usrEmplCode;
    }

    public String getSrcIcd() {
        return srcIcd;
    }

    public void setSrcIcd(String srcIcd) {
        this.srcIcd = srcIcd;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

}
