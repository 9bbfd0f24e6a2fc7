/*
 * Holds a scheme's title, tags and description for the editor; with no setters, values come only
 * from reflective filling, and absent ones stay null.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

import java.util.List;

/**
 * A scheme loaded into the scheme editor.
 */
public class SchemeEditEntity extends BaseEntity {

    private String title;
    private List<String> tags;
    private String description;

    public String getTitle() {
        return title;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }
}
