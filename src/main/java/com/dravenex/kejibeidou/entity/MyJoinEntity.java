/*
 * Carries one SignUp record, exposed only through getSigUp, with no setter here.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class MyJoinEntity extends MessagesEntity {

    private SignUp signup;

    public SignUp getSigUp(){
        return signup;
    }
}
