/*
 * Holds a scheme as shown in full: title, description, tags, attachments, author details and two
 * lists of RecommendDemandEntity items. There are no setters or constructors, so the fields are
 * only filled by something that writes private fields directly, such as reflective JSON parsing of
 * a server reply. Any field missing from that data keeps its Java default, so getters can return
 * null for the strings and lists and 0 for role.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.AttachmentEntity;
import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

/**
 * A scheme in full, as shown on the scheme detail screen, with its related and potential demands.
 */
public class SchemeDetailsEntity extends BaseEntity {

    private String title;
    private String description;
    private List<String> tags;
    private List<AttachmentEntity> attachments;
    private String userCode;
    private String userName;
    private String userImg;
    /**
     * Kept as the text received; nothing here parses it into a date.
     */
    private String lastUpdateTime;
    /**
     * 2 when written for an enterprise.
     */
    private int role;
    private String orgName;
    /**
     * Demands the scheme was submitted to.
     */
    private List<RecommendDemandEntity> relDemands;
    private List<RecommendDemandEntity> potentialDemands;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
    }

    public List<AttachmentEntity> getAttachments() {
        return attachments;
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

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getRole() {
        return role;
    }

    public String getOrgName() {
        return orgName;
    }

    public List<RecommendDemandEntity> getRelDemands() {
        return relDemands;
    }

    public List<RecommendDemandEntity> getPotentialDemands() {
        return potentialDemands;
    }
}
