package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A scheme received for one of my demands.
 */
public class PulledSchemeListEntity extends BaseEntity {

    /**
     * code names the scheme, and submitCode names this submission, so one scheme sent to two
     * demands gives two rows with the same code but different submitCode and relDemandCode.
     */
    private String code;
    /**
     * Code of this submission, used to delete it from the received list.
     */
    private String submitCode;
    private String title;
    private String imageUrl;
    private String userCode;
    private String userName;
    private String userImg;
    private String submitTime;
    /**
     * 2 when submitted for an enterprise.
     */
    private int role;
    private String orgId;
    private String orgName;
    /**
     * Demand the scheme was submitted to.
     */
    private String relDemandCode;
    private String relDemandTitle;
    /**
     * Whether the row is ticked in the select list (not sent by the server).
     */
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getSubmitCode() {
        return submitCode;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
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

    public String getSubmitTime() {
        return submitTime;
    }

    public int getRole() {
        return role;
    }

    public String getOrgId() {
        return orgId;
    }

    public String getOrgName() {
        return orgName;
    }

    public String getRelDemandCode() {
        return relDemandCode;
    }

    public String getRelDemandTitle() {
        return relDemandTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Rows parsed from an answer start unticked, so ticks are lost whenever the list is loaded
     * again.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
