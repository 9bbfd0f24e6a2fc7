package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A recommended project or demand listed under a demand or scheme.
 */
public class RecommendDemandEntity extends BaseEntity {

    /**
     * Carries only code and title, so load details by code for more.
     */
    private String code;
    private String title;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }
}
