package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A user as the app's user centre returns it (profile, fans, followed users), and as the chat API's
 * user search returns it (uid, nickname, headsmall).
 */
public class UserEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * code is the user-centre id and uid is the chat id. A chat search result may fill only uid,
     * nickname and headsmall, leaving the rest null or 0.
     */
    private String code;
    /**
     * Chat user id (chat API).
     */
    private String uid;
    private String name;
    /**
     * Chat nickname (chat API).
     */
    private String nickname;
    /**
     * userImg, graphicUrl and headsmall are separate avatar fields. Which one is filled depends on
     * the API that returned the user.
     */
    private String userImg;
    private String graphicUrl;
    /**
     * Chat avatar thumbnail (chat API).
     */
    private String headsmall;
    /**
     * "1" male, "2" female.
     */
    private String sex;
    /**
     * yyyy-MM-dd.
     */
    private String birthday;
    private String introduction;
    private String mobile;
    /**
     * "0" when the mobile number is hidden from others.
     */
    private String openMobile;
    private String email;
    /**
     * "0" when the email is hidden from others.
     */
    private String openEmail;
    /**
     * Province code.
     */
    private String province;
    private String provinceName;
    /**
     * City code.
     */
    private String city;
    private String cityName;
    private String address;
    /**
     * 1 when the signed-in user follows this user.
     */
    private int focusState;
    /**
     * Number of fans.
     */
    private int focusCount;
    /**
     * 1 for an expert.
     */
    private int expertStatus;
    /**
     * 1 when a friend of the signed-in user.
     */
    private int isFriends;
    /**
     * 1 when in the same enterprise as the signed-in user.
     */
    private int isColleagues;

    public String getCode() {
        return code;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getGraphicUrl() {
        return graphicUrl;
    }

    public String getHeadsmall() {
        return headsmall;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * A String flag, so compare it with "0" by equals. Null, as when unset, is not "0", so the
     * number counts as shown.
     */
    public String getOpenMobile() {
        return openMobile;
    }

    public String getEmail() {
        return email;
    }

    public String getOpenEmail() {
        return openEmail;
    }

    /**
     * Returns the province code, not its name. provinceName and cityName carry the text.
     */
    public String getProvince() {
        return province;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCity() {
        return city;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public int getFocusState() {
        return focusState;
    }

    /**
     * focusState and focusCount have separate setters, so a follow toggle must change both to keep
     * them consistent.
     */
    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public int getFocusCount() {
        return focusCount;
    }

    public void setFocusCount(int focusCount) {
        this.focusCount = focusCount;
    }

    public int getExpertStatus() {
        return expertStatus;
    }

    public int getIsFriends() {
        return isFriends;
    }

    public int getIsColleagues() {
        return isColleagues;
    }
}
