package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * A picture attached to a story.
 */
public class PicAttachmentEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The only field, and it has no setter.
     */
    private String attachUrl;

    public String getAttachUrl() {
        return attachUrl;
    }
}
