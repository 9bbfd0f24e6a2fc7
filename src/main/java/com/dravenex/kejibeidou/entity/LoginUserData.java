/*
 * Carries the logged-in user's profile together with the list of enterprises linked to that user,
 * each held in a plain field with a getter and setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.ArrayList;

/**
 * 获取登录用户数据
 *
 */
public class LoginUserData extends MessagesEntity {

    //用户信息
    private LoginUserEntity loginUser;
    //企业用户信息
    private ArrayList<MeOfEnterpriseEntity> enterpriseList;

    public LoginUserEntity getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(LoginUserEntity loginUser) {
        this.loginUser = loginUser;
    }

    /**
     * Returns the stored ArrayList itself rather than a copy, so changes a caller makes to it are
     * seen by this object too.
     */
    public ArrayList<MeOfEnterpriseEntity> getEnterpriseList() {
        return enterpriseList;
    }

    public void setEnterpriseList(ArrayList<MeOfEnterpriseEntity> enterpriseList) {
        this.enterpriseList = enterpriseList;
    }
}
