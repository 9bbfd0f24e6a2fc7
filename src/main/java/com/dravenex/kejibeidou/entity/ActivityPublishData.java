/*
 * Response payload holding a single ActivitionPublishEntity; the activity field is
 * package-private, so code in the same package can reach it directly.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class ActivityPublishData extends MessagesEntity {

    ActivitionPublishEntity activity;

    public ActivitionPublishEntity getActivity() {
        return activity;
    }

    public void setActivity(ActivitionPublishEntity activity) {
        this.activity = activity;
    }
}
