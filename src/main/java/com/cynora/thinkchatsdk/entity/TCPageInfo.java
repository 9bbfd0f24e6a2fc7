/*
 * Reads a list answer's paging block into four public int fields. Each key is checked with isNull
 * before getInt, so an absent or JSON-null key skips its read.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页信息: the "pageInfo" object of list answers,
 * {"page":1,"pageSize":20,"total":35,"totalPage":2}. Missing keys keep 0.
 */
public class TCPageInfo implements Serializable {

	private static final long serialVersionUID = -2763416553482113L;

	public int page = 0;
	public int pageSize = 0;
	public int total = 0;
	public int totalPage = 0;

	public TCPageInfo(JSONObject json) {
		// A null object leaves every field at 0, so callers can pass a missing pageInfo without a
		// check.
		if (json == null) {
			return;
		}
		try {
			if (!json.isNull("page")) {
				page = json.getInt("page");
			}
			if (!json.isNull("pageSize")) {
				pageSize = json.getInt("pageSize");
			}
			if (!json.isNull("total")) {
				total = json.getInt("total");
			}
			if (!json.isNull("totalPage")) {
				totalPage = json.getInt("totalPage");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
