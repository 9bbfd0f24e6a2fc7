/*
 * Holds one chat user parsed from a JSON object or filled by setters. Each key is read only when
 * present and not JSON null, so a missing key leaves the empty string or 0 its field starts with.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户 as the chat API sends it in member lists, group details and notifications:
 * {"uid":"u1","nickname":"...","headsmall":"http://...","mobile":"138...","status":2,
 * "extend":"{...}"}. Status 2 marks a registered app user.
 */
public class TCUser implements Serializable {

	private static final long serialVersionUID = -6453146546131546L;

	private String mUserID = "";
	private String mName = "";
	private String mHead = "";
	private String mMobile = "";
	private int mStatus = 0;
	private String mExtendStr = "";

	/**
	 * Leaves every field at its default, for callers that fill the user through setters.
	 */
	public TCUser() {
	}

	/**
	 * Expects a non-null object; a read that throws stops the remaining reads, so fields parsed
	 * before it keep their values.
	 */
	public TCUser(JSONObject json) {
		try {
			if (!json.isNull("uid"))
				mUserID = json.getString("uid");
			if (!json.isNull("nickname"))
				mName = json.getString("nickname");
			if (!json.isNull("headsmall"))
				mHead = json.getString("headsmall");
			if (!json.isNull("mobile"))
				mMobile = json.getString("mobile");
			if (!json.isNull("status"))
				mStatus = json.getInt("status");
			// toString keeps either a nested object or a plain string as text, so {"a":1} is
			// stored as the string {"a":1}.
			if (!json.isNull("extend"))
				mExtendStr = json.get("extend").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getUserID() {
		return mUserID;
	}

	/** The same id as getUserID. */
	public String getUid() {
		return mUserID;
	}

	public void setUserID(String userID) {
		this.mUserID = userID;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		this.mName = name;
	}

	public String getHead() {
		return mHead;
	}

	public void setHead(String head) {
		this.mHead = head;
	}

	/**
	 * Mobile and status have no setters, so only the JSON constructor gives them values.
	 */
	public String getMobile() {
		return mMobile;
	}

	public int getStatus() {
		return mStatus;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
