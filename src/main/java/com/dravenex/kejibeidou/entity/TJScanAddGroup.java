package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;
import com.dravenex.kejibeidou.entity.base.StateInfo;

/**
 * Answer of group/api/addUserByQR (joining a group from its QR code), which carries only a state
 * block; code 0 means the user joined.
 */
public class TJScanAddGroup extends BaseEntity {

    /**
     * Null when the answer has no state block, so check it before reading the code.
     */
    private StateInfo state;

    public StateInfo getState() {
        return state;
    }
}
