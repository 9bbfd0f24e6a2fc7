package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统通知. The chat API delivers a notification as the body of an XMPP message:
 * <pre>
 * {"id":"n1", "type":10001, "content":"...", "time":1500000000,
 *  "user":{TCUser object}, "room":{TCGroup object}, "extend":"..."}
 * </pre>
 * "user" is the user the notification is about (friend notifications 10001 to 10006), "room" the
 * group or temp chat (2xx and 3xx); both may be absent. "time" is in seconds and is kept here in
 * milliseconds. Processed and read state are local and start at 0.
 */
public class TCNotifyVo implements Serializable {

	private static final long serialVersionUID = -7541354613243514L;

	private String mNotifyID = "";
	private int mType = 0;
	private String mContent = "";
	private String mUserId = "";
	private TCUser mUser = null;
	private String mRoomID = "";
	private TCGroup mRoom = null;
	private long mTime = 0;
	private int mProcessed = 0;// 是否已处理
	private int mNotifyReadState = 0;// 是否已读
	private String mExtendStr = "";

	public TCNotifyVo() {
	}

	/**
	 * Parsing stops at the first JSONException. Keys read before it keep their values; the rest
	 * stay at their defaults.
	 */
	public TCNotifyVo(JSONObject json) {
		try {
			if (!json.isNull("id"))
				mNotifyID = json.getString("id");
			if (!json.isNull("type"))
				mType = json.getInt("type");
			// get().toString() takes "content" of any JSON type as text.
			if (!json.isNull("content"))
				mContent = json.get("content").toString();
			// Seconds to milliseconds, for example 1500000000 becomes 1500000000000.
			if (!json.isNull("time"))
				mTime = json.getLong("time") * 1000L;
			// The user id comes from the parsed user, so it is "" when that object has no "uid". A
			// "user" that is not an object throws and ends the parse.
			if (!json.isNull("user")) {
				mUser = new TCUser(json.getJSONObject("user"));
				mUserId = mUser.getUserID();
			}
			// Same for the room: a room object without "id" leaves mRoomID as "".
			if (!json.isNull("room")) {
				mRoom = new TCGroup(json.getJSONObject("room"));
				mRoomID = mRoom.getGroupID();
			}
			// Kept as raw text. Unlike the extend values of TCMessage, it is not parsed into a
			// map.
			if (!json.isNull("extend"))
				mExtendStr = json.get("extend").toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getNotifyID() {
		return mNotifyID;
	}

	public void setNotifyID(String notifyID) {
		this.mNotifyID = notifyID;
	}

	public int getType() {
		return mType;
	}

	public void setType(int type) {
		this.mType = type;
	}

	public String getContent() {
		return mContent;
	}

	public void setContent(String content) {
		this.mContent = content;
	}

	public String getUserId() {
		return mUserId;
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
	}

	public TCUser getUser() {
		return mUser;
	}

	public void setUser(TCUser user) {
		this.mUser = user;
	}

	public String getRoomID() {
		return mRoomID;
	}

	public void setRoomID(String roomID) {
		this.mRoomID = roomID;
	}

	public TCGroup getRoom() {
		return mRoom;
	}

	public void setRoom(TCGroup room) {
		this.mRoom = room;
	}

	/** Time in milliseconds. */
	public long getTime() {
		return mTime;
	}

	public void setTime(long time) {
		this.mTime = time;
	}

	public int getProcessed() {
		return mProcessed;
	}

	public void setProcessed(int processed) {
		this.mProcessed = processed;
	}

	public int getNotifyReadState() {
		return mNotifyReadState;
	}

	public void setNotifyReadState(int notifyReadState) {
		this.mNotifyReadState = notifyReadState;
	}

	public String getExtendStr() {
		return mExtendStr;
	}

	public void setExtendStr(String extendStr) {
		this.mExtendStr = extendStr;
	}
}
