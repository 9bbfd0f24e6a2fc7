/*
 * Holds one list row of an open-innovation item: its kind, its image and time, who published it,
 * and its counters. typeCode is the value a row's kind is read from, and pubRole marks the
 * enterprise case, next to which the enterprise code and name are held. Every field has a getter
 * only, so a row stays as loaded.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An open-innovation item (project, paper, patent or story) in a list.
 */
public class CreationEntity extends BaseEntity {

    private String code;
    private String name;
    /**
     * Kind of item, which picks the detail screen.
     */
    private int typeCode;
    /**
     * Display text that goes with typeCode; the number, not this text, is what the kind is decided
     * on.
     */
    private String typeName;
    private String imgUrl;
    /**
     * Publish time, formatted by the back end.
     */
    private String timeFormat;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * "1" when published by an enterprise.
     */
    private String pubRole;
    private String enterpriseCode;
    private String enterpriseName;
    /**
     * Counters as received; with no setters they show the values at the time the list was loaded
     * and are not raised in place.
     */
    private int recomOutCount;
    private int commentCount;
    private int likeCount;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getTimeFormat() {
        return timeFormat;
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

    public String getPubRole() {
        return pubRole;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public int getRecomOutCount() {
        return recomOutCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }
}
