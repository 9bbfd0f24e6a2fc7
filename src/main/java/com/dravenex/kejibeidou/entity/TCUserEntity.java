package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A friend as the chat API's friend list returns it (ucenter/user/api/friendList). Stored locally
 * as TCUserSchema and read back through TCUserEntity(TCUserSchema); passed between screens as the
 * "user" extra.
 *
 * 用户 id uid, 用户电话 phone, 是否被置顶权重 sort, 用户昵称 nickname, 用户介绍 introduction,
 * 头像缩略图 headsmall, 头像原图 headlarge, 邮箱 email, 性别 gender, 签名 sign, 生日 birth,
 * 所在地 homeplace, 是否关注好友 isfriend, 是否接受该用户消息 getMsg, 是否被置顶 onTop,
 * 注册时间 createtime
 */
public class TCUserEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String uid;
    private String phone;
    /**
     * A weight kept as text. Comparing two weights as Strings puts "10" before "9".
     */
    private String sort;
    private String nickname;
    private String introduction;
    private String headsmall;
    private String headlarge;
    private String email;
    private String gender;
    private String sign;
    private String birth;
    private String homeplace;
    /**
     * Integer rather than int, so it is null when no value was given. Unboxing null into an int
     * throws NullPointerException.
     */
    private Integer isfriend;
    private Integer getMsg;
    private Integer onTop;
    private String createtime;

    /**
     * No-argument constructor. All fields stay null.
     */
    public TCUserEntity() {
    }

    /**
     * Copies a friend saved in the local database.
     */
    public TCUserEntity(TCUserSchema schema) {
        // schema must not be null. Fields are copied one by one, so a field added to both classes
        // must also be copied here.
        this.uid = schema.getUid();
        this.phone = schema.getPhone();
        this.sort = schema.getSort();
        this.nickname = schema.getNickname();
        this.introduction = schema.getIntroduction();
        this.headsmall = schema.getHeadsmall();
        this.headlarge = schema.getHeadlarge();
        this.email = schema.getEmail();
        this.gender = schema.getGender();
        this.sign = schema.getSign();
        this.birth = schema.getBirth();
        this.homeplace = schema.getHomeplace();
        this.isfriend = schema.getIsfriend();
        this.getMsg = schema.getGetMsg();
        this.onTop = schema.getOnTop();
        this.createtime = schema.getCreatetime();
    }

    public String getUid() {
        return uid;
    }

    public String getPhone() {
        return phone;
    }

    public String getSort() {
        return sort;
    }

    /**
     * sort is the only field with a setter, so pinning can be changed on an object already built.
     */
    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getHeadsmall() {
        return headsmall;
    }

    public String getHeadlarge() {
        return headlarge;
    }

    public String getEmail() {
        return email;
    }

    public String getGender() {
        return gender;
    }

    public String getSign() {
        return sign;
    }

    public String getBirth() {
        return birth;
    }

    public String getHomeplace() {
        return homeplace;
    }

    public Integer getIsfriend() {
        return isfriend;
    }

    public Integer getGetMsg() {
        return getMsg;
    }

    public Integer getOnTop() {
        return onTop;
    }

    public String getCreatetime() {
        return createtime;
    }
}
