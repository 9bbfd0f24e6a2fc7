package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A patent published in open innovation; passed to the patent editor as the "patent" extra.
 */
public class PatentEntity implements Serializable {

    /**
     * Kept at 1 so a serialized patent can still be read back after compatible field changes.
     * Every field is a String or an int, so the whole object can travel as an Intent extra.
     */
    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    /**
     * Index into the screen's patent type names.
     */
    private int type;
    /**
     * Index into the screen's patent state names.
     */
    private int patentState;
    private String content;
    /**
     * Comma separated tags.
     */
    private String tags;
    private String imgUrl;
    private String userCode;
    private String userName;
    private String userImg;
    private String timeFormat;
    /**
     * The counters and flags are ints, so a value that is never set reads as 0: no reads, not
     * liked, not collected.
     */
    private int readCount;
    private int recomOutCount;
    private int likeCount;
    /**
     * 1 when the signed-in user likes it.
     */
    private int likeState;
    /**
     * 1 when the signed-in user collected it.
     */
    private int collectState;
    /**
     * 1 while waiting for review; any other value means it was refused.
     */
    private int checkState;
    /**
     * "1" when published within an enterprise.
     */
    private String pubRange;
    /**
     * 1 published as an enterprise, 2 as a person.
     */
    private int pubRole;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseHead;
    private String enterpriseDescription;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public int getPatentState() {
        return patentState;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getRecomOutCount() {
        return recomOutCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Only the like and collect fields have setters, so a screen can change them on the object it
     * holds. The other fields have no setter.
     */
    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public int getCollectState() {
        return collectState;
    }

    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }

    /**
     * Only 1 means waiting. 0, the default when unset, counts as refused under the rule on the
     * field.
     */
    public int getCheckState() {
        return checkState;
    }

    /**
     * This is a String, not an int, so test for "1" with equals rather than ==.
     */
    public String getPubRange() {
        return pubRange;
    }

    public int getPubRole() {
        return pubRole;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public String getEnterpriseHead() {
        return enterpriseHead;
    }

    public String getEnterpriseDescription() {
        return enterpriseDescription;
    }
}
