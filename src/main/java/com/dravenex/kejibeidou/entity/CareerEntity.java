/*
 * Holds one work-experience entry as plain strings, each with a getter only, so the entry is
 * read-only once loaded.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A work experience entry on a personal home page.
 */
public class CareerEntity extends BaseEntity {

    private String id;

    public String getId() {
        return id;
    }

    private String company;
    private String dept;
    private String position;
    /**
     * Start and end times are kept as the text received, not parsed, so ordering entries by date
     * or checking that quitTime is not before inTime needs parsing first.
     */
    private String inTime;
    private String quitTime;
    private String workExperience;

    public String getCompany() {
        return company;
    }

    public String getDept() {
        return dept;
    }

    public String getPosition() {
        return position;
    }

    public String getInTime() {
        return inTime;
    }

    public String getQuitTime() {
        return quitTime;
    }

    public String getWorkExperience() {
        return workExperience;
    }
}
