package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An entry of the user's collections (papers, patents ...).
 */
public class CollectionEntity extends BaseEntity {

    private String code;
    private String name;
    private String imgUrl;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * 2 for a paper, 3 for a patent.
     */
    private int relatedType;
    /**
     * 2 once the collected object has passed its check.
     */
    private int checkState;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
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

    /**
     * Only 2 and 3 are named, so a switch on relatedType needs a default branch.
     */
    public int getRelatedType() {
        return relatedType;
    }

    /**
     * checkState is an int here but a String in the check notification and courseware entities.
     */
    public int getCheckState() {
        return checkState;
    }
}
