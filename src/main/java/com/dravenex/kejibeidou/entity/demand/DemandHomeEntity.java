package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A demand in the demand lists (application home, demand home, my published demands).
 */
public class DemandHomeEntity extends BaseEntity {

    /**
     * code identifies the demand, and userCode identifies the user who published it.
     */
    private String code;
    private String title;
    private String imageUrl;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * 2 when published for an enterprise.
     */
    private int role;
    /**
     * 1 when published to the whole platform.
     */
    private int range;
    /**
     * Enterprise the demand was published for.
     */
    private String orgId;
    /**
     * orgId and orgName belong with role 2, the enterprise case.
     */
    private String orgName;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String lastUpdateTime;
    private int pageViews;
    /**
     * Number of comments.
     */
    private int comments;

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

    public int getRole() {
        return role;
    }

    public int getRange() {
        return range;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    /**
     * The yyyy-MM-dd HH:mm:ss fields are fixed-width and zero-padded, so comparing the strings
     * gives the same order as comparing the times.
     */
    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getPageViews() {
        return pageViews;
    }

    public int getComments() {
        return comments;
    }
}
