package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A demand (or demand draft) I published, in the "my shared" list.
 */
public class PushedDemandListEntity extends BaseEntity {

    private String code;
    private String title;
    private String imageUrl;
    private String lastUpdateTime;
    /**
     * 1 in review, 2 passed, 3 refused, 9 draft.
     */
    private int status;
    /**
     * Reason given when the demand was refused.
     */
    private String auditConclusion;
    /**
     * 1 when published to the whole platform.
     */
    private int range;
    /**
     * Enterprise the demand was published for.
     */
    private String orgId;
    private int pageViews;
    /**
     * Number of comments.
     */
    private int comments;
    /**
     * Number of schemes received.
     */
    private int solutionCount;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    /**
     * Drafts (9) share this list with published demands, so check status before treating a row as
     * published.
     */
    public int getStatus() {
        return status;
    }

    /**
     * Only meaningful when status is 3.
     */
    public String getAuditConclusion() {
        return auditConclusion;
    }

    public int getRange() {
        return range;
    }

    public String getOrgId() {
        return orgId;
    }

    public int getPageViews() {
        return pageViews;
    }

    public int getComments() {
        return comments;
    }

    public int getSolutionCount() {
        return solutionCount;
    }
}
