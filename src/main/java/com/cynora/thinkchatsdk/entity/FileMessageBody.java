package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 文件消息体 (message type 5): the file (local path before sending, server URL on received
 * messages; the sender keeps its local path, see TCChatManager.sendMessage).
 */
public class FileMessageBody implements Serializable {

	private static final long serialVersionUID = -8402954471367102L;

	/**
	 * Starts as "" so a body made with the no-argument constructor never returns null. The
	 * one-argument constructor stores whatever it is given, null included.
	 */
	private String mFileUrl = "";
	private String mExtendStr = "";

	public FileMessageBody() {
	}

	public FileMessageBody(String fileUrl) {
		this.mFileUrl = fileUrl;
	}

	public String getFileUrl() {
		return mFileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.mFileUrl = fileUrl;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
