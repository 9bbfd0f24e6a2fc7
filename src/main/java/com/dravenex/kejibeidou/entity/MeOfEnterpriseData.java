/*
 * Wraps a list of MeOfEnterpriseEntity items; only a getter exists, so no method here assigns the
 * list and it reads null until set by other means.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.ArrayList;

public class MeOfEnterpriseData extends MessagesEntity {
    private ArrayList<MeOfEnterpriseEntity> enterpriseList;

    public ArrayList<MeOfEnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }
}
