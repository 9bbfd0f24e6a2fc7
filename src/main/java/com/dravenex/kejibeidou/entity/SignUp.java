/*
 * Holds one activity sign-up record. It covers the activity user's code, name and image, the
 * theme, start and end times, place, group and activity codes, and the signer's name, mobile,
 * image and user name. It also keeps the creation time, the check state, time and text, and a list
 * of Extend items. Every field has only a getter, so no method here assigns any of them.
 */
package com.dravenex.kejibeidou.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SignUp {

    private String activityUserCode;
    private String activityUserName;
    private String activityUserImg;
    private String theme;
    private String startTime;
    private String endTime;
    private String place;
    private String groupCode;
    private String activityCode;
    private String name;
    private String mobile;
    private String userImg;
    private String userName;
    private String createTime;
    private int checkState;
    private String checkTime;
    private String checkText;
    /**
     * The JSON key extends is a Java reserved word and cannot be a field name, so this Gson
     * annotation maps that key onto the field extend.
     */
    @SerializedName("extends")
    ArrayList<Extend> extend;

    public String getActivityUserCode() {
        return activityUserCode;
    }

    public String getActivityUserName() {
        return activityUserName;
    }

    public String getActivityUserImg() {
        return activityUserImg;
    }

    public String getTheme() {
        return theme;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getPlace() {
        return place;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public String getActivityCode() {
        return activityCode;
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

    /**
     * An int, so a check state that was never set reads as 0.
     */
    public int getCheckState() {
        return checkState;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckText() {
        return checkText;
    }

    public ArrayList<Extend> getExtend(){return extend;}
}
