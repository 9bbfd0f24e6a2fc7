/*
 * Read-only record of a related demand, carrying codes, titles, an image URL, a status, timestamps
 * and user details, all exposed through getters with no setters.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

public class RelDemandEntity extends BaseEntity {
    private String code;
    private String relCode;
    /**
     * The capitalized field names stand as written, and getDemandCode, getDemandTitle and
     * getCreateTime read them.
     */
    private String DemandCode;
    private String DemandTitle;
    /**
     * Like submitTime and lastUpdateTime, this time is kept as a String and is never parsed here.
     */
    private String CreateTime;
    private String title;
    private String imageUrl;
    /**
     * A bare int whose values are not interpreted in this class.
     */
    private int status;
    private String submitTime;
    private String lastUpdateTime;
    private String userCode;
    private String userImg;
    private String userName;

    public String getUserName() {
        return userName;
    }

    public String getUserImg() {
        return userImg;
    }

    public String getUserCode() {
        return userCode;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getRelCode() {
        return relCode;
    }

    public String getDemandCode() {
        return DemandCode;
    }

    public String getDemandTitle() {
        return DemandTitle;
    }

    public String getCreateTime() {
        return CreateTime;
    }
}
