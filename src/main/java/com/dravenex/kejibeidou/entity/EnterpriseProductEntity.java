/*
 * Holds one product row of an enterprise's product list: code, title, image, time text and three
 * counters, each read through a getter only.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An enterprise product in a list.
 */
public class EnterpriseProductEntity extends BaseEntity {

    private String code;
    private String title;
    private String img;
    private String timeFormat;
    /**
     * Counters as received with the row; with no setters, a new like or comment is not reflected
     * in this object.
     */
    private int readCount;
    private int commentCount;
    private int likeCount;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
