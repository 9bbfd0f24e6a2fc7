/*
 * Carries one news-search hit's code, headline and check-time text as read-only Strings, and any
 * field never filled stays null.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One hit of the news search.
 */
public class SearchInformationEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String headline;
    private String checkTimeForm;

    public String getCode() {
        return code;
    }

    public String getHeadline() {
        return headline;
    }

    public String getCheckTimeForm() {
        return checkTimeForm;
    }
}
