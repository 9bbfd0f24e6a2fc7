/*
 * Adds a GroupDetailEntity under data and a StateInfo under state to the inherited MessagesEntity
 * fields. Each has a plain getter and setter, and neither is checked or defaulted, so both stay
 * null until set.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.StateInfo;

public class TCGroupEntity extends MessagesEntity {
    private GroupDetailEntity data;
    private StateInfo state;

    public GroupDetailEntity getData() {
        return data;
    }

    public void setData(GroupDetailEntity data) {
        this.data = data;
    }

    public StateInfo getState() {
        return state;
    }

    public void setState(StateInfo state) {
        this.state = state;
    }
}
