/*
 * Holds one hit of the mixed search as read-only data: the class has getters only, so nothing in
 * it changes a hit once its fields are filled, and it is Serializable so a hit can be written out
 * whole.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One search hit; typeCode tells what it is (1 project, 2 paper, 3 patent, 4 news, 5 demand, 7
 * enterprise, 8/81 user or expert, 11 story ...).
 */
public class SearchAllEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * A primitive int, so a hit whose typeCode was never filled reads as 0 rather than null.
     */
    private int typeCode;
    private String typeName;
    private String name;
    private String summary;
    private String introduction;
    private String headImg;
    private String timeFormat;

    public String getCode() {
        return code;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
    }

    public String getSummary() {
        return summary;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadImg() {
        return headImg;
    }

    public String getTimeFormat() {
        return timeFormat;
    }
}
