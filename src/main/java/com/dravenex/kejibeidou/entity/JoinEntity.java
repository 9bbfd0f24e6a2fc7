/*
 * Plain record of one sign-up, with no constructor or setters, so nothing in the class assigns its
 * fields; values come only from reflection or deserialization, and any field left unassigned stays
 * null, so every getter may return null.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One of my activity sign-ups (activity/signup/mylist).
 */
public class JoinEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String signupCode;
    private String activityCode;
    private String theme;
    /**
     * Start and end times are kept as text; nothing here parses them.
     */
    private String startTime;
    private String endTime;
    private String place;
    private String stateRemark;

    public String getSignupCode() {
        return signupCode;
    }

    public String getActivityCode() {
        return activityCode;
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

    public String getStateRemark() {
        return stateRemark;
    }
}
