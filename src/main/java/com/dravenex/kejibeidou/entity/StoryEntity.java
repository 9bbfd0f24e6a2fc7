/*
 * Holds one project story: author, text, images, linked project, publishing range and role,
 * enterprise details, and share, like and comment counters. Most fields are read-only. The three
 * counters and likeState are the only fields with setters, so they are the only values a holder
 * can change in place after the story is loaded, and those changes stay in this object.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A project story in full, as shown on the story detail screen.
 */
public class StoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String userCode;
    private String userName;
    private String userImg;
    private String timeFormat;
    private String content;
    /**
     * Stays null if never filled, so check it before iterating.
     */
    private List<PicAttachmentEntity> imgList;
    /**
     * The counters are primitive ints, so an absent count reads as 0.
     */
    private int shareCount;
    private int likeCount;
    private int commentCount;
    /**
     * 1 when the signed-in user likes it.
     */
    private int likeState;
    private String projectCode;
    private String projectName;
    /**
     * "1" when published to the whole platform.
     */
    private String pubRange;
    /**
     * 1 published as an enterprise.
     */
    private int pubRole;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseHead;
    private String enterpriseDescription;

    public String getCode() {
        return code;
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

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getContent() {
        return content;
    }

    public List<PicAttachmentEntity> getImgList() {
        return imgList;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getLikeState() {
        return likeState;
    }

    /**
     * Independent of likeCount: neither setter adjusts the other, so toggling a like means
     * updating both, e.g. likeState 0 to 1 together with likeCount 4 to 5.
     */
    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }

    /**
     * A String flag, unlike the int pubRole, so compare it with equals("1") rather than ==.
     */
    public String getPubRange() {
        return pubRange;
    }

    public int getPubRole() {
        return pubRole;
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
