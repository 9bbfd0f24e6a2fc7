/*
 * Plain record of one item in the latest-published list, read through getters only. typeCode tells
 * which kind of item it is, pubRole whether it was published for an enterprise, and the four
 * counts are shown as received. With no setters, nothing in this class changes any value after
 * reflection or deserialization fills it in.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * One of the latest published open-innovation items (project, paper or patent).
 */
public class OpenCreationLatestEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    private String code;
    /**
     * 1 project, 2 paper, 3 patent.
     */
    private int typeCode;
    /**
     * typeName is separate text beside typeCode; nothing here keeps the two in step.
     */
    private String typeName;
    private String name;
    private String imgUrl;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * "1" when published on behalf of an enterprise.
     */
    private String pubRole;
    /**
     * pubRole above is a String, so it is tested as "1".equals(pubRole); comparing it with the int
     * 1 does not compile, unlike PaperEntity's int pubRole.
     */
    private String enterpriseCode;
    private String enterpriseName;
    private String timeFormat;
    private int readCount;
    private int recomOutCount;
    private int commentCount;
    private int likeCount;

    public String getCode() {
        return code;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getName() {
        return name;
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

    public String getPubRole() {
        return pubRole;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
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
}
