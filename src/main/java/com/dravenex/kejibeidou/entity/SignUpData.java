/*
 * Carries a single SignUpEntity in the field signupConfig, exposed through a getter only.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class SignUpData extends MessagesEntity {

    private SignUpEntity signupConfig;

    public SignUpEntity getSignupConfig() {
        return signupConfig;
    }
}
