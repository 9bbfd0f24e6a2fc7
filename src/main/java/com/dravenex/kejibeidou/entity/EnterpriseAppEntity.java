package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An application an enterprise can show on the application home page.
 */
public class EnterpriseAppEntity extends BaseEntity {

    /**
     * Id of the application; 1 is the one that cannot be removed.
     */
    private int id;
    /**
     * There are no setters, so the parsed answer fills every field, selected included, and the
     * client only reads them here.
     */
    private String name;
    private String description;
    /**
     * Whether the enterprise shows the application.
     */
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return selected;
    }
}
