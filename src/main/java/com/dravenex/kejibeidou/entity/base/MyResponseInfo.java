package com.dravenex.kejibeidou.entity.base;

/**
 * Answer of the user-center friend calls (apply, agree, refuse, delete), which carry only a
 * state block.
 */
public class MyResponseInfo extends BaseEntity {

    /**
     * Check state.code: 0 is success, and 3 on a friend request means the users are already
     * friends.
     */
    private StateInfo state;

    public StateInfo getState() {
        return state;
    }

    public void setState(StateInfo state) {
        this.state = state;
    }
}
