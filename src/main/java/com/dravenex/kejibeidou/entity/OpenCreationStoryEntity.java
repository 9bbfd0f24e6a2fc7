/*
 * Plain record of one project story: the author, the text, its pictures as PicAttachmentEntity
 * items and the project it is tied to, with share, like and comment counts. No setters exist, so
 * all values stay as reflection or deserialization filled them in.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A project story: a short post with pictures tied to a project.
 */
public class OpenCreationStoryEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String userCode;
    private String userName;
    private String userImg;
    private String timeFormat;
    private String content;
    /**
     * PicAttachmentEntity is Serializable, so the pictures are written along with the story;
     * imgList is null when no list was filled in.
     */
    private List<PicAttachmentEntity> imgList;
    private int shareCount;
    private int likeCount;
    private int commentCount;
    private String projectCode;
    private String projectName;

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

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectName() {
        return projectName;
    }
}
