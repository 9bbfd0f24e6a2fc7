package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 图片消息体 (message type 2). Before sending, the large URL is the local file to upload;
 * after sending and on received messages both are the server's URLs.
 */
public class ImageMessageBody implements Serializable {

	private static final long serialVersionUID = -7729941235110036L;

	/**
	 * Both URLs default to "" rather than null, so a body made without arguments returns empty
	 * strings.
	 */
	private String mImageUrlS = "";// 缩略图
	private String mImageUrlL = "";// 原图
	private String mExtendStr = "";

	public ImageMessageBody() {
	}

	/**
	 * Argument order is thumbnail first, then the large image.
	 */
	public ImageMessageBody(String imageUrlS, String imageUrlL) {
		this.mImageUrlS = imageUrlS;
		this.mImageUrlL = imageUrlL;
	}

	public String getImageUrlS() {
		return mImageUrlS;
	}

	public void setImageUrlS(String imageUrlS) {
		this.mImageUrlS = imageUrlS;
	}

	public String getImageUrlL() {
		return mImageUrlL;
	}

	public void setImageUrlL(String imageUrlL) {
		this.mImageUrlL = imageUrlL;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
