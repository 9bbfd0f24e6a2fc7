/*
 * Holds a text message's content and extend string. Both start empty, so the getters return an
 * empty string rather than null unless a setter is given null.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 文本消息体 (message types 1 and 7): the text and the body's extend string.
 */
public class TextMessageBody implements Serializable {

	private static final long serialVersionUID = -3054623447181203L;

	private String mContent = "";
	private String mExtendStr = "";

	public TextMessageBody() {
	}

	/**
	 * Sets only the text; the extend string stays empty until setExtendStr is called.
	 */
	public TextMessageBody(String content) {
		this.mContent = content;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
