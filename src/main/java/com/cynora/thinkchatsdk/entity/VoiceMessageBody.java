package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 语音消息体 (message type 3): the voice file (local path before sending, server URL after)
 * and its length in seconds.
 */
public class VoiceMessageBody implements Serializable {

	/**
	 * Kept fixed so that serialized bodies written earlier still read after the fields change.
	 */
	private static final long serialVersionUID = -1963367012543317L;

	private String mVoiceUrl = "";
	/**
	 * Seconds. A body read without a time keeps 0.
	 */
	private int mVoiceTime = 0;
	private String mExtendStr = "";

	public VoiceMessageBody() {
	}

	public VoiceMessageBody(String voiceUrl, int voiceTime) {
		this.mVoiceUrl = voiceUrl;
		this.mVoiceTime = voiceTime;
	}

	public String getVoiceUrl() {
		return mVoiceUrl;
	}

	public void setVoiceUrl(String voiceUrl) {
		this.mVoiceUrl = voiceUrl;
	}

	public int getVoiceTime() {
		return mVoiceTime;
	}

	public void setVoiceTime(int voiceTime) {
		this.mVoiceTime = voiceTime;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
