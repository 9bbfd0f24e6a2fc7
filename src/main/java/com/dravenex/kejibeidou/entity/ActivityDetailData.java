/*
 * Response payload carrying a single ActivitionEntity; the field is package-private, so code in
 * the same package can reach it without the accessors.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class ActivityDetailData extends MessagesEntity {

    ActivitionEntity activity;

    public ActivitionEntity getActivity() {
        return activity;
    }

    public void setActivity(ActivitionEntity activity) {
        this.activity = activity;
    }
}
