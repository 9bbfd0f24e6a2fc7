package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.BaseEntity;

/**
 * An attachment of a project or paper: its file name, size in bytes and download address.
 */
public class AttachEntity extends BaseEntity {

    private String fileName;
    /**
     * The size is a long in bytes, for example 1048576 for 1 MB; an int would overflow past about
     * 2 GB.
     */
    private long attSize;
    private String attachUrl;

    public String getFileName() {
        return fileName;
    }

    public long getAttSize() {
        return attSize;
    }

    public String getAttachUrl() {
        return attachUrl;
    }
}
