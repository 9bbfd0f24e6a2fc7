package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;
import com.dravenex.kejibeidou.entity.base.StateInfo;

/**
 * Answer of the chat settings calls (group getmsg/ontop, user setGetMsg/setOnTop), which carry only
 * a state block; code 0 means the setting was saved.
 */
public class TJAvoidNoiseEntity extends BaseEntity {

    /**
     * Null when the answer has no state block, so check it before reading its code.
     */
    private StateInfo state;

    public StateInfo getState() {
        return state;
    }
}
