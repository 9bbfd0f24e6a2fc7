/*
 * Holds what an information detail screen shows: headline and body, publish data, counters, tags,
 * enterprise publisher data and attachments. Only the like count has a setter, so it is the one
 * value that can change after loading.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

/**
 * The content of an information detail screen.
 */
public class DetailsContentEntity extends BaseEntity {

    private String code;
    private String headline;
    private String content;
    /**
     * Outside link of the content, if any.
     */
    private String url;
    private String source;
    private String publishTime;
    private int readCount;
    private int likeCount;
    /**
     * Tags as one comma separated string.
     */
    private String tags;
    /**
     * "1" when the content is published by an enterprise.
     */
    private String pubRange;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseHead;
    private String enterpriseDescription;
    private List<AttachmentEntity> attachmentList;

    public String getCode() {
        return code;
    }

    public String getHeadline() {
        return headline;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getSource() {
        return source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Lets the shown count change without reloading the content; the read count stays as received.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Returns the raw string. For "ai,robot", splitting on "," gives two tags, "ai" and "robot".
     */
    public String getTags() {
        return tags;
    }

    public String getPubRange() {
        return pubRange;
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

    /**
     * Returns the list the object holds, not a copy, so changes made through it reach this object.
     */
    public List<AttachmentEntity> getAttachmentList() {
        return attachmentList;
    }
}
