/*
 * Holds a video message's file and thumbnail locations, its length and an extend string. The
 * three-argument constructor fills the first three, and the no-argument one leaves them empty or 0
 * for setters.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 视频消息体 (message type 6): the video file, its thumbnail and its length in seconds.
 */
public class VideoMessageBody implements Serializable {

	private static final long serialVersionUID = -2290448133270968L;

	private String mFileUrl = "";
	private String mVideoThumbUrl = "";
	/**
	 * Length in whole seconds, 0 until a constructor or setter gives it.
	 */
	private int mVideoLen = 0;
	private String mExtendStr = "";

	public VideoMessageBody() {
	}

	/**
	 * The extend string is not taken here; it stays empty until setExtendStr is called.
	 */
	public VideoMessageBody(String fileUrl, String videoThumbUrl, int videoLen) {
		this.mFileUrl = fileUrl;
		this.mVideoThumbUrl = videoThumbUrl;
		this.mVideoLen = videoLen;
	}

	public String getFileUrl() {
		return mFileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.mFileUrl = fileUrl;
	}

	public String getVideoThumbUrl() {
		return mVideoThumbUrl;
	}

	public void setVideoThumbUrl(String videoThumbUrl) {
		this.mVideoThumbUrl = videoThumbUrl;
	}

	public int getVideoLen() {
		return mVideoLen;
	}

	public void setVideoLen(int videoLen) {
		this.mVideoLen = videoLen;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
