/*
 * Plain record of one project with its content, tags, attachments, counts, review outcome,
 * publishing scope and classification. likeCount, likeState and focusState have setters, so this
 * copy can change those alone; every other value stays as reflection or deserialization filled it
 * in.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;
import java.util.List;

/**
 * An open-innovation project; passed to the project editor as the "project" extra.
 */
public class ProjectEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    private String name;
    private String content;
    /**
     * Comma separated tags.
     */
    private String tags;
    /**
     * tags is one comma separated string, e.g. "AI,robot" holds two tags; attachList holds
     * AttachEntity items as given and is null when none were filled in.
     */
    private List<AttachEntity> attachList;
    private String imgUrl;
    private String userCode;
    private String userName;
    private String userImg;
    private String timeFormat;
    private int readCount;
    private int recomOutCount;
    private int commentCount;
    private int likeCount;
    /**
     * 1 when the signed-in user likes it.
     */
    private int likeState;
    /**
     * 1 when the signed-in user follows it.
     */
    private int focusState;
    /**
     * 1 in review, 2 passed, 3 refused.
     */
    private int checkState;
    /**
     * Reason given when the project was refused.
     */
    private String checkRemark;
    /**
     * "1" when published to the whole platform.
     */
    private String pubRange;
    /**
     * 1 published as an enterprise, 2 as a person.
     */
    private int pubRole;
    /**
     * checkState here has three values, unlike PaperEntity's single waiting value, so checkState 2
     * means passed; pubRange "1" means the whole platform here, while in PaperEntity the same key
     * means within an enterprise.
     */
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseHead;
    private String enterpriseDescription;
    /**
     * Fields (领域) and subjects (学科) the project is classified under.
     */
    private List<ProjectClassify> classifyList;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getTags() {
        return tags;
    }

    public List<AttachEntity> getAttachList() {
        return attachList;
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

    public int getCommentCount() {
        return commentCount;
    }

    public int getLikeCount() {
        return likeCount;
    }

    /**
     * Sets the count alone and leaves likeState untouched, so a like toggle needs both calls, e.g.
     * likeState 0 to 1 with likeCount 7 to 8.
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

    public int getFocusState() {
        return focusState;
    }

    /**
     * focusState has no count beside it, so following or unfollowing changes only this flag.
     */
    public void setFocusState(int focusState) {
        this.focusState = focusState;
    }

    public int getCheckState() {
        return checkState;
    }

    /**
     * The remark belongs with checkState 3; in other states it may be null.
     */
    public String getCheckRemark() {
        return checkRemark;
    }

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

    /**
     * Each ProjectClassify is a field or a subject according to its classifyParentCode; the list
     * is null when none were filled in.
     */
    public List<ProjectClassify> getClassifyList() {
        return classifyList;
    }
}
