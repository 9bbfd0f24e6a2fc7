package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * The "extend" part of an activity system notification (types 19 to 28 and 32): the code of
 * the checked object, its check state and the activity and enterprise it belongs to.
 */
public class ActivityCheckEntity extends BaseEntity {

    /**
     * This has the same fields as ActivityCheckOnlyEntity plus activityCode, which type 18
     * notifications do not carry.
     */
    private String code;
    private String checkState;
    private String activityCode;
    private String enterpriseCode;

    public String getCode() {
        return code;
    }

    public String getCheckState() {
        return checkState;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }
}
