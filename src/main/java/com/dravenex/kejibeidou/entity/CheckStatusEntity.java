/*
 * Response payload exposing one review state as a primitive int, which reads 0 when never set.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class CheckStatusEntity extends MessagesEntity {
    private int checkState;

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }
}
