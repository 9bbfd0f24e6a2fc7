package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

/**
 * A demand or demand draft loaded into the demand editor.
 */
public class DemandEditEntity extends BaseEntity {

    /**
     * There is no code field, so the editor must keep the code of the demand or draft it loaded
     * and send it back on save.
     */
    private String title;
    private List<String> tags;
    private String description;
    /**
     * 1 when published to the whole platform.
     */
    private int range;

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }

    public int getRange() {
        return range;
    }
}
