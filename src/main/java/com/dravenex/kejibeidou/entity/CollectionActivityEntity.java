/*
 * Read-only serializable record of one collected activity item: a title, images, related item and
 * user codes, a numeric related type and an enterprise code and name. The class has only getters
 * and never assigns its fields, so values arrive only through reflection-based population. Until
 * then strings read as null.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

public class CollectionActivityEntity implements Serializable{

    private String title;
    private String relatedUserImg;
    private String relatedCode;
    private String relatedUserCode;
    /**
     * The class does not define the codes for this plain int, and it reads 0 when no value was
     * filled.
     */
    private int relatedType;
    private String imgUrl;
    private String enterpriseName;
    private String relatedUserName;
    private String enterpriseCode;

    public int getRelatedType() {
        return relatedType;
    }

    public String getRelatedCode() {
        return relatedCode;
    }

    public String getRelatedUserCode() {
        return relatedUserCode;
    }

    public String getRelatedUserImg() {
        return relatedUserImg;
    }

    public String getRelatedUserName() {
        return relatedUserName;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }
}
