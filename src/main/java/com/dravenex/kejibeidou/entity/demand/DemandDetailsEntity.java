/*
 * Holds one demand in full: its text and tags, the publisher and enterprise, view and scheme
 * counts, review status, the signed-in user's collect flag, and two recommendation lists. Only
 * collect has a setter, so it is the one field a holder can change after loading, for instance
 * after the user collects or uncollects the demand.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

/**
 * A demand in full, as shown on the demand detail screen, with recommended projects and similar
 * demands.
 */
public class DemandDetailsEntity extends BaseEntity {

    private String code;
    private String title;
    private String description;
    /**
     * Tags and both recommendation lists stay null if never filled, so check them before
     * iterating.
     */
    private List<String> tags;
    private String userCode;
    private String userName;
    private String userImg;
    private String lastUpdateTime;
    private int pageViews;
    /**
     * Number of schemes received.
     */
    private int solutionCount;
    /**
     * 2 when published for an enterprise.
     */
    private int role;
    /**
     * Enterprise the demand was published for.
     */
    private String orgId;
    private String orgName;
    private String orgImg;
    /**
     * 1 in review, 2 passed, 3 refused.
     */
    private int status;
    /**
     * Whether the signed-in user collected it.
     */
    private boolean collect;
    /**
     * Recommended projects use the same RecommendDemandEntity type as similar demands, so the two
     * lists can only be told apart by the getter that returned them.
     */
    private List<RecommendDemandEntity> recommendProjects;
    private List<RecommendDemandEntity> recommendDemands;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getTags() {
        return tags;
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

    public int getPageViews() {
        return pageViews;
    }

    public int getSolutionCount() {
        return solutionCount;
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

    public String getOrgImg() {
        return orgImg;
    }

    /**
     * An int with 1, 2 and 3 defined; an unfilled field reads 0, which is outside that range.
     */
    public int getStatus() {
        return status;
    }

    public boolean isCollect() {
        return collect;
    }

    public void setCollect(boolean collect) {
        this.collect = collect;
    }

    public List<RecommendDemandEntity> getRecommendProjects() {
        return recommendProjects;
    }

    public List<RecommendDemandEntity> getRecommendDemands() {
        return recommendDemands;
    }
}
