package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送消息的返回结果: {"state":{"code":0,"msg":""},"data":{message}}. The data object is
 * the stored message in the shape TCMessage parses; either field stays null when absent or
 * unreadable.
 */
public class TCMessageResult implements Serializable {

	private static final long serialVersionUID = -4454623134561231L;

	public TCState mState = null;
	public TCMessage mMessageInfo = null;

	public TCMessageResult(String result) {
		try {
			// A result that is not JSON leaves both fields null.
			JSONObject json = new JSONObject(result);
			if (!json.isNull("state")) {
				mState = new TCState(json.getJSONObject("state"));
			}
			if (!json.isNull("data")) {
				// A "data" value that is not an object, such as an array or a string, leaves
				// mMessageInfo null instead of throwing.
				Object data = json.get("data");
				if (data instanceof JSONObject) {
					mMessageInfo = new TCMessage((JSONObject) data);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
