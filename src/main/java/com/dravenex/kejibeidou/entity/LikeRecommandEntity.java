package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A news item recommended under a news detail ("guess you like").
 */
public class LikeRecommandEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only code and headline are kept; a recommended item carries no pictures or source.
     */
    private String code;
    private String headline;

    public String getCode() {
        return code;
    }

    public String getHeadline() {
        return headline;
    }
}
