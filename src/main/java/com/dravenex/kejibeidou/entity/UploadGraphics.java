/*
 * Holds one string, obj, which has a getter but no setter.
 */
package com.dravenex.kejibeidou.entity;

/**
 * 解析单张上传图片
 */
public class UploadGraphics {
    private String obj;

    public String getObj() {
        return obj;
    }
}
