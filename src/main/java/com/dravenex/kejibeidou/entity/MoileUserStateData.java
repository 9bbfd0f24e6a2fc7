/*
 * Carries a single MoileUserStateEntity in the field mobileUser, read and written through a plain
 * getter and setter with no checks.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * 手机用户绑定验证系统通知
 */

public class MoileUserStateData extends MessagesEntity {

    private MoileUserStateEntity mobileUser;

    public MoileUserStateEntity getMobileUser() {
        return mobileUser;
    }

    public void setMobileUser(MoileUserStateEntity mobileUser) {
        this.mobileUser = mobileUser;
    }
}
