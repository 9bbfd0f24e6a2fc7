package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 用户基本信息 as the local user cache (TCUserSimpleTable) keeps it. The app's back end sends it in
 * its friend list, read by Gson, so the field names are the JSON keys: uid, phone, nickname,
 * headsmall, headlarge, isfriend, getMsg, onTop, createtime.
 */
public class TCUserSimple implements Serializable {

	/**
	 * Kept fixed so that serialized instances written earlier still read after the fields change.
	 */
	private static final long serialVersionUID = -3513546543154613L;

	/**
	 * Gson builds through the no-arg constructor, so these empty-string defaults remain when the
	 * JSON lacks a key.
	 */
	private String uid = "";
	private String phone = "";
	private String nickname = "";
	private String headsmall = "";
	private String headlarge = "";
	private int isfriend = 0;
	/**
	 * 1 by default, so a user whose JSON has no getMsg still receives messages.
	 */
	private int getMsg = 1;// 是否接收消息
	private int onTop = 0;// 是否置顶
	private long createtime = 0;

	public TCUserSimple() {
	}

	/**
	 * The peer of a single-chat session, with the session's receive and on-top flags. Like the
	 * peers TCChatManager caches from messages, it counts as a friend created now.
	 */
	public TCUserSimple(TCSession session) {
		this.uid = session.getFromId();
		this.nickname = session.getSessionName();
		this.headsmall = session.getSessionHead();
		// A session keeps only one head image, so both sizes get the same URL.
		this.headlarge = session.getSessionHead();
		this.isfriend = 1;
		this.getMsg = session.getmGetMsg();
		this.onTop = session.getmOntop();
		// Milliseconds since the epoch.
		this.createtime = System.currentTimeMillis();
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadsmall() {
		return headsmall;
	}

	public void setHeadsmall(String headsmall) {
		this.headsmall = headsmall;
	}

	public String getHeadlarge() {
		return headlarge;
	}

	public void setHeadlarge(String headlarge) {
		this.headlarge = headlarge;
	}

	public int getIsfriend() {
		return isfriend;
	}

	public void setIsfriend(int isfriend) {
		this.isfriend = isfriend;
	}

	public int getGetMsg() {
		return getMsg;
	}

	public void setGetMsg(int getMsg) {
		this.getMsg = getMsg;
	}

	public int getOnTop() {
		return onTop;
	}

	public void setOnTop(int onTop) {
		this.onTop = onTop;
	}

	public long getCreatetime() {
		return createtime;
	}

	public void setCreatetime(long createtime) {
		this.createtime = createtime;
	}
}
