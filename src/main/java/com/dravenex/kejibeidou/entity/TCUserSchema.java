/*
 * Flat record of one chat user's profile, keyed by a separate Long id beside the string uid. It
 * can be built empty, from an id alone, from all nineteen values, or copied from a TCUserEntity.
 * Most fields are Strings, including sort and createtime. Only isfriend, getMsg and onTop are
 * boxed Integers. Every field has a plain getter and setter with no validation.
 */
package com.dravenex.kejibeidou.entity;

/**
 * 是否被置顶权重	sort
 * 用户 id	uid
 * 用户电话	phone
 * 注册时间	createtime
 * 用户昵称	nickname
 * 用户介绍	introduction
 * 用户头像缩略图路径	headsmall
 * 用户头像原图路径	headlarge
 * 用户邮箱	email
 * 用户性别	gender
 * 用户签名	sign
 * 用户生日标识	birth
 * 用户所在地	homeplace
 * 是否时关注好友	isfriend
 * 是否接受该用户消息	getMsg
 * 是否被置顶	onTop
 */

public class TCUserSchema {
    /**
     * Not copied from TCUserEntity, so an instance built from one keeps a null id until setId is
     * called.
     */
    private Long id;
    private String uid;
    private String phone;
    /**
     * Held as a String, not a number, and copied unchanged from TCUserEntity.getSort.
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
     * These boxed Integer flags can be null, so unboxing them into an int without a check throws
     * NullPointerException.
     */
    private Integer isfriend;
    /**
     * Because the field itself is named getMsg, its accessors are getGetMsg and setGetMsg.
     */
    private Integer getMsg;
    private Integer onTop;
    /**
     * Kept as a String exactly as getCreatetime returns it; nothing here parses it.
     */
    private String createtime;
    /**
     * educationlist and joblist are single Strings that only the full constructor or their setters
     * fill; the TCUserEntity constructor leaves both null.
     */
    private String educationlist;
    private String joblist;

    /**
     * Leaves every field null until setters fill it.
     */
    public TCUserSchema() {
    }

    public TCUserSchema(Long id) {
        this.id = id;
    }

    /**
     * Parameters run id, uid, phone, sort, then the profile strings, the three Integer flags,
     * createtime, educationlist and joblist. This order differs from the list in the class
     * Javadoc, so positional callers must follow this signature.
     */
    public TCUserSchema(Long id, String uid, String phone, String sort, String nickname, String introduction,
                        String headsmall, String headlarge, String email, String gender, String sign,
                        String birth, String homeplace, Integer isfriend, Integer getMsg, Integer onTop,
                        String createtime, String educationlist, String joblist) {
        this.id = id;
        this.uid = uid;
        this.phone = phone;
        this.sort = sort;
        this.nickname = nickname;
        this.introduction = introduction;
        this.headsmall = headsmall;
        this.headlarge = headlarge;
        this.email = email;
        this.gender = gender;
        this.sign = sign;
        this.birth = birth;
        this.homeplace = homeplace;
        this.isfriend = isfriend;
        this.getMsg = getMsg;
        this.onTop = onTop;
        this.createtime = createtime;
        this.educationlist = educationlist;
        this.joblist = joblist;
    }

    /**
     * Copies sixteen fields from userEntity and leaves id, educationlist and joblist null. A null
     * userEntity throws NullPointerException at the getUid call.
     */
    public TCUserSchema(TCUserEntity userEntity) {
        this.uid = userEntity.getUid();
        this.phone = userEntity.getPhone();
        this.sort = userEntity.getSort();
        this.nickname = userEntity.getNickname();
        this.introduction = userEntity.getIntroduction();
        this.headsmall = userEntity.getHeadsmall();
        this.headlarge = userEntity.getHeadlarge();
        this.email = userEntity.getEmail();
        this.gender = userEntity.getGender();
        this.sign = userEntity.getSign();
        this.birth = userEntity.getBirth();
        this.homeplace = userEntity.getHomeplace();
        this.isfriend = userEntity.getIsfriend();
        this.getMsg = userEntity.getGetMsg();
        this.onTop = userEntity.getOnTop();
        this.createtime = userEntity.getCreatetime();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getHeadsmall() {
        return headsmall;
    }

    public void setHeadsmall(String headsmall) {
        this.headsmall = headsmall;
    }

    public String getHeadlarge() {
        return headlarge;
    }

    public void setHeadlarge(String headlarge) {
        this.headlarge = headlarge;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getHomeplace() {
        return homeplace;
    }

    public void setHomeplace(String homeplace) {
        this.homeplace = homeplace;
    }

    public Integer getIsfriend() {
        return isfriend;
    }

    public void setIsfriend(Integer isfriend) {
        this.isfriend = isfriend;
    }

    public Integer getGetMsg() {
        return getMsg;
    }

    public void setGetMsg(Integer getMsg) {
        this.getMsg = getMsg;
    }

    public Integer getOnTop() {
        return onTop;
    }

    public void setOnTop(Integer onTop) {
        this.onTop = onTop;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getEducationlist() {
        return educationlist;
    }

    public void setEducationlist(String educationlist) {
        this.educationlist = educationlist;
    }

    public String getJoblist() {
        return joblist;
    }

    public void setJoblist(String joblist) {
        this.joblist = joblist;
    }
}
