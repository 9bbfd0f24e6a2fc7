/*
 * One guest of an activity: activity and user codes, name, image, introduction and text,
 * invitation and confirmation fields as strings, a check state and text, like and bad counters, a
 * like flag, attCode and GroupCode. Every field except GroupCode has both a getter and a setter,
 * while GroupCode has only a getter. Nothing in the class computes or validates a value.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * Actor
 *
 */
public class GuestEntity implements Serializable{


    /**
     * The fixed serialVersionUID keeps the class's serialized version stable, so adding fields
     * does not stop older streams from loading; the missing fields take default values.
     */
    private static final long serialVersionUID = -1L;
	private String code;
	private String activityCode;
	private String userCode;
	private String userName;
	/**
	 * A String rather than a boolean, so tests must compare against the exact string values that
	 * were set; it is null when unset.
	 */
	private String isInvitation;
	/**
	 * inviteTime and confirmTime are unparsed strings, so their format rests on whoever sets them.
	 */
	private String inviteTime;
    private String confirmTime;
    private String checkText;
	private String userImg;
    private String introduction;
    private String userText;

    /**
     * likeCount and badCount are independent longs; nothing here updates them when likeYesOrNo
     * changes, so toggling the flag leaves both counters as they were.
     */
    private long likeCount;
    private long badCount;
    private boolean likeYesOrNo;
    private String attCode;
    /**
     * checkState is a String, as is checkText, so its states are whatever strings were set.
     */
    private String checkState;
    /**
     * The capital G is used as it stands; any mapper that matches by field name expects the key
     * GroupCode exactly. With no setter it stays null unless filled reflectively.
     */
    private String GroupCode;

    public String getGroupCode() {
        return GroupCode;
    }

    public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getActivityCode() {
		return activityCode;
	}
	public void setActivityCode(String activityCode) {
		this.activityCode = activityCode;
	}
	public String getUserCode() {
		return userCode;
	}
	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getIsInvitation() {
		return isInvitation;
	}
	public void setIsInvitation(String isInvitation) {
		this.isInvitation = isInvitation;
	}
	public String getInviteTime() {
		return inviteTime;
	}
	public void setInviteTime(String inviteTime) {
		this.inviteTime = inviteTime;
	}

    public String getConfirmTime() {
        return confirmTime;
    }

    public void setConfirmTime(String confirmTime) {
        this.confirmTime = confirmTime;
    }

    public String getCheckText() {
        return checkText;
    }

    public void setCheckText(String checkText) {
        this.checkText = checkText;
    }

	public String getUserImg() {
		return userImg;
	}

	public void setUserImg(String userImg) {
		this.userImg = userImg;
	}

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getUserText() {
        return userText;
    }

    public void setUserText(String userText) {
        this.userText = userText;
    }

    public long getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(long likeCount) {
        this.likeCount = likeCount;
    }

    public long getBadCount() {
        return badCount;
    }

    public void setBadCount(long badCount) {
        this.badCount = badCount;
    }

    public String getAttCode() {
        return attCode;
    }

    public void setAttCode(String attCode) {
        this.attCode = attCode;
    }

    public String getCheckState() {
        return checkState;
    }

    public void setCheckState(String checkState) {
        this.checkState = checkState;
    }

    /**
     * Named with the is prefix, as the JavaBean convention uses for a boolean property.
     */
    public boolean isLikeYesOrNo() {
        return likeYesOrNo;
    }

    public void setLikeYesOrNo(boolean likeYesOrNo) {
        this.likeYesOrNo = likeYesOrNo;
    }
}
