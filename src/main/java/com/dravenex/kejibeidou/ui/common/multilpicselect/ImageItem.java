/*
 * Carries one picture's id, thumbnail path, full path and selected flag; it is Serializable so
 * lists of it can pass between activities as intent extras.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import java.io.Serializable;

/**
 * 一个图片实体类
 * 实现Serializable 表示可序列化，有转换为byte[] 的能力。
 */
public class ImageItem implements Serializable {

    private static final long serialVersionUID = 1L;
    public String imageId;//imageId
    public String thumbnailPath;//缩略图url
    public String imagePath;//图片url
    public boolean isSelected = false;

}
