package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One person signed up for an activity (activity/signup/list).
 */
public class JoinerEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String userCode;
    private String userName;
    private String userImg;
    /**
     * createTime is the sign-up time as the string sent; nothing here parses it.
     */
    private String createTime;

    /**
     * Spelled getUserCOde by its caller; it reads the userCode key.
     */
    public String getUserCOde() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getCreateTime() {
        return createTime;
    }
}
