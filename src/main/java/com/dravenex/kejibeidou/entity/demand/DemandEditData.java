/*
 * Extends MessagesEntity with two DemandEditEntity slots, demand and demandDraft, each read and
 * written through its own getter and setter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class DemandEditData extends MessagesEntity {
    private DemandEditEntity demand;
    /**
     * Kept apart from demand, so setting one leaves the other unchanged.
     */
    private DemandEditEntity demandDraft;

    public DemandEditEntity getDemand() {
        return demand;
    }

    public void setDemand(DemandEditEntity demand) {
        this.demand = demand;
    }

    public DemandEditEntity getDemandDraft() {
        return demandDraft;
    }

    public void setDemandDraft(DemandEditEntity demandDraft) {
        this.demandDraft = demandDraft;
    }
}
