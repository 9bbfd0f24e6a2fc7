package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 * Answer of changedig/file/uploadFile, read as it is (not in the success envelope): state is
 * "SUCCESS" when the file was stored, url where it can be fetched.
 */
public class UploadFileResultEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Compare with "SUCCESS" by equals. The match is case-sensitive, and null never equals it.
     */
    private String state;
    private String url;

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
