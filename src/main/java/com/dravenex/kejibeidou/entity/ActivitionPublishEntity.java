package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

/**
 * An activity as the publish screen loads it back for editing.
 */
public class ActivitionPublishEntity extends BaseEntity {

    /**
     * There are no setters, so an instance only carries what the back end returned for the
     * activity being edited.
     */
    private String theme;
    private String startTime;
    private String endTime;
    private String enrollEndTime;
    private String contacts;
    private String contactNumber;
    private String place;
    private String imgUrl;
    /**
     * Names of the extra sign-up form fields.
     */
    private List<String> signupFromList;
    /**
     * Largest number of participants; 0 means no limit.
     */
    private int totalNumber;
    /**
     * "1" publishes inside the enterprise only.
     */
    private String releaseRange;
    private String detail;
    /**
     * How many people have signed up so far; the limit may not go below it.
     */
    private int signupCount;

    public String getTheme() {
        return theme;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEnrollEndTime() {
        return enrollEndTime;
    }

    public String getContacts() {
        return contacts;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getPlace() {
        return place;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<String> getSignupFromList() {
        return signupFromList;
    }

    public int getTotalNumber() {
        return totalNumber;
    }

    public String getReleaseRange() {
        return releaseRange;
    }

    public String getDetail() {
        return detail;
    }

    public int getSignupCount() {
        return signupCount;
    }
}
