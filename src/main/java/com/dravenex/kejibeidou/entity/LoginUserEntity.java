package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * The signed-in user as returned by sign-in (ucenter/sys/login). Kept in memory by
 * BaseApplication (as JSON) and in the "login_shared" preferences by ChatCommon (Java serialized),
 * so it must stay Serializable.
 */
public class LoginUserEntity implements Serializable {

    /**
     * The saved user is read back with this id: changing it, or a field's type, makes reading the
     * stored copy fail.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String uid;
    private String loginName;
    private String name;
    private String nickname;
    private String graphicUrl;
    private String headsmall;
    private String cityName;

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getName() {
        return name;
    }

    /**
     * name, graphicUrl and cityName are the only settable fields, so profile edits can update the
     * kept user; the rest are only read.
     */
    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public void setGraphicUrl(String graphicUrl) {
        this.graphicUrl = graphicUrl;
    }

    public String getHeadsmall() {
        return headsmall;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
