package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A field (领域) or subject (学科) a project is classified under; its parent code tells which.
 */
public class ProjectClassify implements Serializable {

    private static final long serialVersionUID = 1L;

    private String classifyCode;
    private String classifyName;
    /**
     * Fields and subjects share one list, and this code is what tells them apart.
     */
    private String classifyParentCode;

    public String getClassifyCode() {
        return classifyCode;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyParentCode() {
        return classifyParentCode;
    }
}
