/*
 * Serializable error holder whose errorCode starts at -1 and errorMessage at an empty string until
 * they are set.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 返回的错误信息
 */
public class TCError implements Serializable {
	private static final long serialVersionUID = -155545465465L;
	public int errorCode = -1;
	public String errorMessage = "";
}
