package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A report submitted to an activity, with the activity it belongs to; passed to the report editor
 * as the "report" extra.
 */
public class ReportEntity implements Serializable {

    /**
     * Kept at 1 so a serialized report stays readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String title;
    private String content;
    private String picture;
    private String imgUrl;
    /**
     * These fields name the author of the report. The fields prefixed with act name the activity's
     * organiser.
     */
    private String userCode;
    private String userName;
    private String userImg;
    private String editTime;
    private String checkTime;
    /**
     * Reason given when the report was refused.
     */
    private String checkText;
    /**
     * An int, so it reads 0 when unset.
     */
    private int likeCount;
    /**
     * Whether the signed-in user likes it.
     */
    private boolean likeYesOrNo;
    /**
     * Whether the signed-in user collected it.
     */
    private boolean collectionYesOrNo;
    /**
     * Code of the related activity. The code field above is the report's own.
     */
    private String activityCode;
    /**
     * State of the activity the report belongs to, as text (e.g. 已结束, 已删除).
     */
    private String activityState;
    /**
     * State remark of the related activity, shown on the activity card.
     */
    private String actstate;
    /**
     * Theme of the related activity.
     */
    private String theme;
    private String startTime;
    private String endTime;
    private String place;
    /**
     * Organiser of the related activity.
     */
    private String actUserCode;
    private String actUserName;
    private String actUserImg;
    private String actEnterpriseCode;
    private String actEnterpriseName;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getEditTime() {
        return editTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckText() {
        return checkText;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * likeCount and likeYesOrNo are set separately, so a like toggle must update both.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLikeYesOrNo() {
        return likeYesOrNo;
    }

    public void setLikeYesOrNo(boolean likeYesOrNo) {
        this.likeYesOrNo = likeYesOrNo;
    }

    public boolean isCollectionYesOrNo() {
        return collectionYesOrNo;
    }

    public void setCollectionYesOrNo(boolean collectionYesOrNo) {
        this.collectionYesOrNo = collectionYesOrNo;
    }

    public String getActivityCode() {
        return activityCode;
    }

    /**
     * There are two activity states. activityState is the state text and actstate is the remark
     * shown on the card, so do not swap them.
     */
    public String getActivityState() {
        return activityState;
    }

    public String getActstate() {
        return actstate;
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

    public String getActUserCode() {
        return actUserCode;
    }

    public String getActUserName() {
        return actUserName;
    }

    public String getActUserImg() {
        return actUserImg;
    }

    public String getActEnterpriseCode() {
        return actEnterpriseCode;
    }

    public String getActEnterpriseName() {
        return actEnterpriseName;
    }
}
