package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * A scheme I wrote, in the "my shared" list and the scheme picker.
 */
public class PushedSchemeListEntity extends BaseEntity {

    private String code;
    private String title;
    private String imageUrl;
    private String lastUpdateTime;
    /**
     * potentialDemandCount matches the potentialDemands list of the scheme details, and
     * relDemandCount matches relDemands, the demands it was submitted to.
     */
    private int potentialDemandCount;
    private int relDemandCount;
    /**
     * Whether it was already submitted to the demand at hand.
     */
    private boolean submit;
    /**
     * Whether the row is ticked in the scheme picker (not sent by the server).
     */
    private boolean selected;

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

    public int getPotentialDemandCount() {
        return potentialDemandCount;
    }

    public int getRelDemandCount() {
        return relDemandCount;
    }

    /**
     * This is meaningful only in the picker, where the list is asked for with one demand at hand.
     */
    public boolean isSubmit() {
        return submit;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
