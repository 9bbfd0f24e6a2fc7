package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * The "extend" part of a personal-center check notification (types 13 to 17: project, paper,
 * patent, demand): the code of the checked object and its check state ("2" is passed).
 */
public class CenterCheckEntity extends BaseEntity {

    private String code;
    /**
     * checkState is a String here, so test for "2" with equals.
     */
    private String checkState;

    public String getCode() {
        return code;
    }

    public String getCheckState() {
        return checkState;
    }
}
