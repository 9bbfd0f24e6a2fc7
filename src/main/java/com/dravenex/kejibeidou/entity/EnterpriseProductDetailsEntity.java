/*
 * Holds an enterprise product's detail: title, content, image, publish time, read count, the
 * publishing user, and the enterprise with its profile. Only collectState has a setter, so
 * collecting or uncollecting can be shown in place while everything else stays as loaded.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * The detail of an enterprise product.
 */
public class EnterpriseProductDetailsEntity extends BaseEntity {

    private String code;
    private String title;
    private String content;
    private String img;
    /**
     * Time held as ready text rather than a timestamp, so date arithmetic on it needs parsing
     * first.
     */
    private String timeFormat;
    private int readCount;
    private String userCode;
    private String userName;
    private String userHead;
    private String enterpriseCode;
    private String enterpriseName;
    private String enterpriseHead;
    private String enterpriseDescription;
    /**
     * 1 when the signed-in user has collected the product.
     */
    private int collectState;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public int getReadCount() {
        return readCount;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserHead() {
        return userHead;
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

    public int getCollectState() {
        return collectState;
    }

    /**
     * Stores the value without checking it; for example, setting 1 makes getCollectState report
     * the product as collected.
     */
    public void setCollectState(int collectState) {
        this.collectState = collectState;
    }
}
