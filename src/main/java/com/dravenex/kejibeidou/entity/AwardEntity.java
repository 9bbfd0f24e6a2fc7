/*
 * Holds one award entry as plain strings, each with a getter and no setter, so a loaded entry is
 * read but never changed in place.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An award on a personal home page.
 */
public class AwardEntity extends BaseEntity {

    private String id;

    public String getId() {
        return id;
    }

    private String awardName;
    /**
     * The date is kept as the text received, not parsed, so any formatting or comparison is left
     * to whoever reads it.
     */
    private String awardDate;
    private String degree;
    private String awardOrder;
    private String awardOrg;
    private String project;

    public String getAwardName() {
        return awardName;
    }

    public String getAwardDate() {
        return awardDate;
    }

    public String getDegree() {
        return degree;
    }

    public String getAwardOrder() {
        return awardOrder;
    }

    public String getAwardOrg() {
        return awardOrg;
    }

    public String getProject() {
        return project;
    }
}
