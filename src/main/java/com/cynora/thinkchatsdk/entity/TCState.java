package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口返回的状态: the "state" object of every chat API answer, {"code":0,"msg":"..."}.
 * Code 0 means success; any other code is an error whose text is in "msg".
 */
public class TCState implements Serializable {

	private static final long serialVersionUID = -4125536783455412L;

	/**
	 * Starts at -1, so a null object or a missing "code" reads as an error rather than as success
	 * (0).
	 */
	public int code = -1;
	public String errorMsg = "";

	public TCState(JSONObject json) {
		if (json == null) {
			return;
		}
		try {
			if (!json.isNull("code")) {
				code = json.getInt("code");
			}
			if (!json.isNull("msg")) {
				errorMsg = json.getString("msg");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
