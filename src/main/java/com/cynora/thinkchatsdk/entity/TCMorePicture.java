package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 上传文件: one local file to post with a request. The type ("image", "picture", "video",
 * "pic") is the form field name the file is posted under; the path is the local file.
 */
public class TCMorePicture implements Serializable {

	private static final long serialVersionUID = -6338271502948845L;

	private String mType = "";
	private String mPath = "";

	/**
	 * Neither argument is checked; a null type or path is stored as given.
	 */
	public TCMorePicture(String type, String path) {
		this.mType = type;
		this.mPath = path;
	}

	public String getType() {
		return mType;
	}

	public String getPath() {
		return mPath;
	}
}
