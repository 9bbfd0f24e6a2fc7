/*
 * Holds one education entry and works both ways: it is read from the personal home page answer and
 * built up through its setters before it is posted. userCode has a setter but no getter, and id
 * has a getter but no setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An education entry of a user, shown on the personal home page and posted as it is when the
 * user saves one.
 */
public class EducationEntity extends BaseEntity {

    private String id;

    public String getId() {
        return id;
    }

    private String userCode;
    private String school;
    private String major;
    /**
     * Education level.
     */
    private String background;
    private String degree;
    /**
     * Year of entrance.
     */
    private String schoolTime;
    /**
     * Year of graduation.
     */
    private String graduation;

    /**
     * Write-only in this class: the owner is attached before sending, and nothing here reads it
     * back.
     */
    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getMajor() {
        return major;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getDegree() {
        return degree;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    /**
     * Both years are plain text, so nothing checks that graduation is not earlier than schoolTime;
     * "2015" and "2019" are stored exactly as given.
     */
    public String getSchoolTime() {
        return schoolTime;
    }

    public void setSchoolTime(String schoolTime) {
        this.schoolTime = schoolTime;
    }

    public String getGraduation() {
        return graduation;
    }

    public void setGraduation(String graduation) {
        this.graduation = graduation;
    }
}
