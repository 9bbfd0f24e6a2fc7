/*
 * Holds a validation code, the findKey it is checked by and a session id, each with a plain getter
 * and setter, on top of MessagesEntity.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class ValidCodeEntity extends MessagesEntity {
	/**
	 * Fixes the version number that Java serialization compares when reading instances back.
	 */
	private static final long serialVersionUID = 1L;
	private String validCode;
	private String findKey;                                // 根据此key查询验证码是否有效
	private String sessionId;

	public String getValidCode() {
		return validCode;
	}

	public void setValidCode(String validCode) {
		this.validCode = validCode;
	}


	public String getFindKey() {
		return findKey;
	}

	public void setFindKey(String findKey) {
		this.findKey = findKey;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
