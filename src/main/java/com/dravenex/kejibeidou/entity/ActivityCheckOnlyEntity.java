/*
 * Holds the code, check state and enterprise code of one checked item, each read through a getter
 * only; unlike ActivityCheckEntity it carries no activity code.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * The "extend" part of an activity check notification (type 18).
 */
public class ActivityCheckOnlyEntity extends BaseEntity {

    private String code;
    private String checkState;
    private String enterpriseCode;

    public String getCode() {
        return code;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }
}
