/*
 * Holds one courseware's detail: its text, the attached file, the uploader, the check outcome and
 * the like data. Only the like count and like state have setters, so they are the only values that
 * can change after loading.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * The detail of a courseware (activity attachment).
 */
public class CoursewareDetailsEntity extends BaseEntity {

    private String extCode;
    private String activityCode;
    private String fileName;
    private String abstracts;
    /**
     * Download address of the attached file.
     */
    private String attachment;
    private String attachmentName;
    private String userCode;
    private String userName;
    private String userImg;
    private String createTime;
    /**
     * "1" waiting, "2" passed, "3" refused.
     */
    private String checkState;
    /**
     * Kept as text next to checkState; nothing in this class ties the two together.
     */
    private String checkTime;
    /**
     * The count and the like flag change through separate setters, and neither setter touches the
     * other field, so a caller must set both to keep them in step.
     */
    private int likeCount;
    private boolean likeState;

    public String getExtCode() {
        return extCode;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getFileName() {
        return fileName;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public String getAttachment() {
        return attachment;
    }

    public String getAttachmentName() {
        return attachmentName;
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

    public String getCreateTime() {
        return createTime;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLikeState() {
        return likeState;
    }

    /**
     * Sets only the flag. For example, after a like a caller sets true here and raises the count
     * from 4 to 5 through setLikeCount.
     */
    public void setLikeState(boolean likeState) {
        this.likeState = likeState;
    }
}
