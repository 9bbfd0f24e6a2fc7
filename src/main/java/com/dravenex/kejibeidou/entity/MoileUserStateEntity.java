package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * Whether a phone-book number belongs to a registered user (ucenter/exuser/getMoileUserState).
 */
public class MoileUserStateEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * 2 means the number is registered; userCode then names that user.
     */
    private int state;
    private String userCode;

    /**
     * Check that state is 2 before using userCode.
     */
    public int getState() {
        return state;
    }

    public String getUserCode() {
        return userCode;
    }
}
