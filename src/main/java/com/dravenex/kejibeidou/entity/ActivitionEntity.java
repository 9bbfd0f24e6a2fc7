package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An activity as the activity lists, the home page and the activity detail screens show it.
 * Times are the display strings the back end sends ("yyyy-MM-dd HH:mm"); stateRemark is the
 * state text shown on the sign-up button ("报名参加", "报名结束", "已结束", "已删除" ...).
 */
public class ActivitionEntity extends BaseEntity {

    /**
     * No field but collectionYesOrNo has a setter, so every other value keeps what the back end
     * sent.
     */
    private String code;
    private String theme;
    private String imgUrl;
    private String detail;
    private String place;
    /**
     * Times stay strings in the format above; parse them before comparing, since string order
     * alone is not time order.
     */
    private String startTime;
    private String endTime;
    private String enrollEndTime;
    private String createTime;
    private String contacts;
    private String contactNumber;
    /**
     * Counts are primitive ints, so a value that is never set reads as 0, not null.
     */
    private int readCount;
    private int enrollCount;
    /**
     * Largest number of participants; 0 means no limit.
     */
    private int totalNumber;
    private String stateRemark;
    private String userCode;
    private String userName;
    private String userImg;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseImg;
    private String enterpriseDescription;
    /**
     * Whether the signed-in user has collected the activity.
     */
    private boolean collectionYesOrNo;

    public String getCode() {
        return code;
    }

    public String getTheme() {
        return theme;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getDetail() {
        return detail;
    }

    public String getPlace() {
        return place;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getEnrollCount() {
        return enrollCount;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getStateRemark() {
        return stateRemark;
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

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseImg() {
        return enterpriseImg;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }

    public boolean isCollectionYesOrNo() {
        return collectionYesOrNo;
    }

    /**
     * This is the only setter, so only the collection state can change on the client while the
     * rest stays as loaded.
     */
    public void setCollectionYesOrNo(boolean collectionYesOrNo) {
        this.collectionYesOrNo = collectionYesOrNo;
    }
}
