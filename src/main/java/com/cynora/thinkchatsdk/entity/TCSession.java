package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;

/**
 * 会话: one conversation in the session list. The id is the peer's user id for single chats
 * (chat type 100) and the group or temp chat id otherwise. Unread count, last message and its time
 * are filled from the message table when a session is read (TCSessionTable).
 */
public class TCSession implements Serializable {

	private static final long serialVersionUID = -2346513546546132L;

	private String mFromId = "";
	private int mChatType = ChatType.SINGLE_CHAT;
	private String mSessionName = "";
	private String mSessionHead = "";
	private String mSessionExtendStr = "";
	/**
	 * Defaults to 1, so a session with no stored setting receives messages.
	 */
	private int mGetMsg = 1;// 是否接收消息, 0 免打扰
	private int mOntop = 0;// 是否置顶
	private int mUnreadCount = 0;
	/**
	 * Milliseconds, the same unit as TCMessage.getSendTime.
	 */
	private long mLastMessageTime = 0;// 毫秒
	/**
	 * Null by default; callers must handle a session whose last message was never set.
	 */
	private TCMessage mTCMessage = null;// 最后一条消息

	public String getFromId() {
		return mFromId;
	}

	public void setFromId(String fromId) {
		this.mFromId = fromId;
	}

	public int getChatType() {
		return mChatType;
	}

	public void setChatType(int chatType) {
		this.mChatType = chatType;
	}

	public String getSessionName() {
		return mSessionName;
	}

	public void setSessionName(String sessionName) {
		this.mSessionName = sessionName;
	}

	public String getSessionHead() {
		return mSessionHead;
	}

	public void setSessionHead(String sessionHead) {
		this.mSessionHead = sessionHead;
	}

	public String getSessionExtendStr() {
		return mSessionExtendStr;
	}

	public void setSessionExtendStr(String sessionExtendStr) {
		this.mSessionExtendStr = sessionExtendStr;
	}

	public int getmGetMsg() {
		return mGetMsg;
	}

	public void setmGetMsg(int getMsg) {
		this.mGetMsg = getMsg;
	}

	public int getmOntop() {
		return mOntop;
	}

	public void setmOntop(int ontop) {
		this.mOntop = ontop;
	}

	public int getUnreadCount() {
		return mUnreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.mUnreadCount = unreadCount;
	}

	public long getLastMessageTime() {
		return mLastMessageTime;
	}

	public void setLastMessageTime(long lastMessageTime) {
		this.mLastMessageTime = lastMessageTime;
	}

	public TCMessage getTCMessage() {
		return mTCMessage;
	}

	public void setTCMessage(TCMessage message) {
		this.mTCMessage = message;
	}
}
