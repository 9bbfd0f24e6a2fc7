/*
 * Plain record of one product submitted to an activity, with its review result, the activity's
 * state as text and the publishing enterprise. Only collectionYesOrNo and activityCode have
 * setters, so a holder can flip the collected flag or point the product at an activity on this
 * copy; the rest stay as reflection or deserialization filled them in.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A product submitted to an activity; passed to the product editor as the "product" extra.
 */
public class ProductEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String title;
    private String content;
    private String picture;
    /**
     * picture and imgUrl are separate keys; nothing here relates one to the other.
     */
    private String imgUrl;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * editTime and checkTime are preformatted text; nothing here parses or compares them.
     */
    private String editTime;
    private String checkTime;
    /**
     * Reason given when the product was refused.
     */
    private String checkText;
    /**
     * State of the activity the product belongs to, as text (e.g. 已结束, 已删除).
     */
    private String activityState;
    /**
     * Whether the signed-in user collected it.
     */
    private boolean collectionYesOrNo;
    /**
     * Activity the product belongs to.
     */
    private String activityCode;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseHead;
    private String enterpriseDescription;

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

    /**
     * The state comes back as text, so checks against it use equals on the exact string, not a
     * numeric code.
     */
    public String getActivityState() {
        return activityState;
    }

    public boolean isCollectionYesOrNo() {
        return collectionYesOrNo;
    }

    /**
     * Flips only this copy's flag; unlike the int states of papers and patents it is a boolean, so
     * collected is true, not 1.
     */
    public void setCollectionYesOrNo(boolean collectionYesOrNo) {
        this.collectionYesOrNo = collectionYesOrNo;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseHead() {
        return enterpriseHead;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }
}
