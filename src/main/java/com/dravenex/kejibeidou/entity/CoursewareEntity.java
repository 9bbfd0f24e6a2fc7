/*
 * Holds the summary of one courseware for a list row: title, uploader, upload time and the check
 * result with its time and reason. Every field is a string with a getter only, so rows are
 * read-only.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A courseware (activity attachment) in a list.
 */
public class CoursewareEntity extends BaseEntity {

    private String code;
    private String fileName;
    private String userName;
    private String userImg;
    private String createTime;
    /**
     * "1" waiting, "2" passed, "3" refused.
     */
    private String checkState;
    private String checkTime;
    /**
     * Reason given when the check refused it.
     */
    private String checkText;

    public String getCode() {
        return code;
    }

    public String getFileName() {
        return fileName;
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

    /**
     * Returned whatever checkState is, since nothing here links the two; it is meant to be read
     * together with state "3".
     */
    public String getCheckText() {
        return checkText;
    }
}
