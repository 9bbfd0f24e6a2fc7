/*
 * Holds an enterprise for lists and its home page: identity, profile, media and follow data. Only
 * the follow state and follower count have setters, so following or unfollowing can be shown in
 * place.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An enterprise as lists and the enterprise home page show it.
 */
public class EnterpriseEntity extends BaseEntity {

    private String id;
    private String code;
    private String name;
    private String head;
    private String description;
    private String url;
    private String city;
    private String video;
    /**
     * 1 once the enterprise is certified.
     */
    private int state;
    /**
     * 1 when the signed-in user follows the enterprise.
     */
    private int focusState;
    /**
     * Number of followers.
     */
    private int focusCount;

    public String getId() {
        return id;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public String getCity() {
        return city;
    }

    public String getVideo() {
        return video;
    }

    public int getState() {
        return state;
    }

    public int getFocusState() {
        return focusState;
    }

    /**
     * Independent of setFocusCount, so keeping the two in step is left to the caller; for example,
     * following sets focusState from 0 to 1 and focusCount from 10 to 11.
     */
    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }
}
