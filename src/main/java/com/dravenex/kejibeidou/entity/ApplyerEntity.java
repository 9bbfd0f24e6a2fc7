/*
 * Serializable record of one activity sign-up: codes, contact fields, review state and extra
 * entries, exposed through getters only.
 */
package com.dravenex.kejibeidou.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ApplyerEntity implements Serializable {
    private String activityCode;
    private String signupCode;
    private String name;
    private String mobile;
    private String userImg;
    private String userName;
    private String createTime;
    /**
     * checkState, checkTime and checkText are all strings, so a state code is compared as text.
     */
    private String checkState;
    private String checkTime;
    private String checkText;
    /**
     * extends is a Java keyword and can't be a field name, so SerializedName maps the JSON key
     * "extends" onto the field extend.
     */
    @SerializedName("extends")
    private ArrayList<Extend> extend;

    public String getActivityCode() {
        return activityCode;
    }

    public String getSignupCode() {
        return signupCode;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckText() {
        return checkText;
    }

    public ArrayList<Extend> getExtend() {
        return extend;
    }
}
