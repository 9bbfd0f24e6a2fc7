/*
 * Holds the summary of one collected demand: its code, title and image, plus the publisher's code,
 * name and avatar. All of these are read-only Strings that stay null if never filled.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A demand in my collections.
 */
public class DemandCollectEntity extends BaseEntity {

    private String code;
    private String title;
    private String imageUrl;
    private String userCode;
    private String userName;
    private String userImg;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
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
}
