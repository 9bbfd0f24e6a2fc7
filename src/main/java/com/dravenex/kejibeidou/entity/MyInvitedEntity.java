/*
 * Plain record of one guest invitation, pairing the activity's details with who sent it and how to
 * reach them. Every field is a String that nothing in the class assigns, so values come only from
 * reflection or deserialization and any getter may return null.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * An invitation to be a guest of an activity (activity/expert/myInvited).
 */
public class MyInvitedEntity implements Serializable {

    /**
     * Fixed at 1, so Java serialization still reads copies written before a field was added,
     * though changing a field's type breaks them.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String groupCode;
    private String activityCode;
    private String theme;
    private String startTime;
    private String endTime;
    private String place;
    private String contacts;
    private String contactNumber;
    private String stateRemark;
    private String userImg;
    private String userName;
    private String enterpriseName;
    /**
     * inviteTime, like startTime and endTime, is preformatted text; nothing here parses or
     * compares it.
     */
    private String inviteTime;

    public String getCode() {
        return code;
    }

    public String getGroupCode() {
        return groupCode;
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

    public String getContacts() {
        return contacts;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getStateRemark() {
        return stateRemark;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserName() {
        return userName;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getInviteTime() {
        return inviteTime;
    }
}
