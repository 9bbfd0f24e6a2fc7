/*
 * Groups the pictures of one named album with their count for grouped display.
 */
package com.dravenex.kejibeidou.ui.common.multilpicselect;

import java.util.List;

/**
 * 这个类主要是用来进行图片分组显示的时候的分组集合
 *
 */
public class ImageBucket {
	public int count = 0;//组中总数
	public String bucketName;//组名
	public List<ImageItem> imageList;// 组中图像类
	
}
