package com.cynora.thinkchatsdk.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 聊天消息.
 * <p>
 * The chat API sends a message as one flat JSON object; the same object is the body of the XMPP
 * message that delivers it to its receiver:
 * <pre>
 * {"id":"81", "tag":"3f2a...", "typechat":100, "typefile":1, "time":1500000000,
 *  "fromid":"u1", "fromname":"...", "fromhead":"http://...", "fromextend":"{\"k\":\"v\"}",
 *  "toid":"u2",   "toname":"...",   "tohead":"http://...",   "toextend":"{...}",
 *  "extend":"{...}", "bodyextend":"...",
 *  "content":"text",                                    (typefile 1, 7; any type may carry it)
 *  "imagesmall":"http://...", "imagelarge":"http://...",  (typefile 2)
 *  "voice":"http://...", "voicetime":5,                   (typefile 3)
 *  "lat":39.9, "lng":116.3, "address":"...",              (typefile 4)
 *  "file":"http://...",                                   (typefile 5)
 *  "video":"http://...", "videothumb":"http://...", "videotime":12}  (typefile 6)
 * </pre>
 * "typechat" is 100 (single), 200 (group) or 300 (temp chat); "time" is in seconds and is kept
 * here in milliseconds. The extend values are JSON objects, sent either as a string or inline.
 * Send state: 0 failed, 1 sent, 2 sending. Read states: 0 unread, 1 read.
 */
public class TCMessage implements Serializable {

	private static final long serialVersionUID = -1215421564134564L;

	private String mMessageID = "";// 服务器消息ID
	private String mMessageTag = "";// 本地消息标识
	private int mChatType = ChatType.SINGLE_CHAT;
	/**
	 * Defaults to 1, the text type.
	 */
	private int mMessageType = 1;

	private String mFromId = "";
	private String mFromName = "";
	private String mFromHead = "";
	private String mFromExtendStr = "";
	private HashMap<String, String> mFromExtendMap = new HashMap<String, String>();

	private String mToId = "";
	private String mToName = "";
	private String mToHead = "";
	private String mToExtendStr = "";
	private HashMap<String, String> mToExtendMap = new HashMap<String, String>();

	private String mMessageExtendStr = "";
	private HashMap<String, String> mMsgExtendMap = new HashMap<String, String>();

	private long mSendTime = 0;
	/**
	 * A new local message starts as sent (1) unless its state is set to 2 (sending).
	 */
	private int mSendState = 1;
	private int mReadState = 0;
	private int mVoiceReadState = 0;

	private TextMessageBody mTextMessageBody;
	private ImageMessageBody mImageMessageBody;
	private VoiceMessageBody mVoiceMessageBody;
	private LocationMessageBody mLocationMessageBody;
	private FileMessageBody mFileMessageBody;
	private VideoMessageBody mVideoMessageBody;

	/**
	 * A new local message: it gets a unique tag and the current time as its send time.
	 */
	public TCMessage() {
		// A 32-character hex string: the random UUID with its hyphens removed.
		mMessageTag = UUID.randomUUID().toString().replace("-", "");
		mSendTime = System.currentTimeMillis();
	}

	/**
	 * A message as the chat API sends it (see the class comment). It counts as sent.
	 */
	public TCMessage(JSONObject json) {
		// this() runs first, so a message without "tag" or "time" still gets a fresh tag and the
		// current time. The JSON values replace them when present.
		this();
		// Repeats the default on purpose: anything parsed from the API counts as sent.
		mSendState = 1;
		try {
			if (!json.isNull("id"))
				mMessageID = json.getString("id");
			if (!json.isNull("tag"))
				mMessageTag = json.getString("tag");
			if (!json.isNull("typechat"))
				mChatType = json.getInt("typechat");
			if (!json.isNull("typefile"))
				mMessageType = json.getInt("typefile");
			// Seconds to milliseconds, for example 1500000000 becomes 1500000000000. The long
			// literal keeps the product from overflowing int.
			if (!json.isNull("time"))
				mSendTime = json.getLong("time") * 1000L;

			if (!json.isNull("fromid"))
				mFromId = json.getString("fromid");
			if (!json.isNull("fromname"))
				mFromName = json.getString("fromname");
			if (!json.isNull("fromhead"))
				mFromHead = json.getString("fromhead");
			// get().toString() takes the extend as a string or as an inline object; an inline
			// object becomes its JSON text. The setter also fills the map.
			if (!json.isNull("fromextend"))
				setFromExtendStr(json.get("fromextend").toString());

			if (!json.isNull("toid"))
				mToId = json.getString("toid");
			if (!json.isNull("toname"))
				mToName = json.getString("toname");
			if (!json.isNull("tohead"))
				mToHead = json.getString("tohead");
			if (!json.isNull("toextend"))
				setToExtendStr(json.get("toextend").toString());

			if (!json.isNull("extend"))
				setMessageExtendStr(json.get("extend").toString());

			// One "bodyextend" is shared by whichever body is built below.
			String bodyExtend = "";
			if (!json.isNull("bodyextend"))
				bodyExtend = json.get("bodyextend").toString();

			// Types 1 and 7 always get a text body, with "" when there is no "content". Any other
			// type gets one only if "content" is present, so an image message can carry both a
			// text body and an image body.
			if (mMessageType == 1 || mMessageType == 7 || !json.isNull("content")) {
				mTextMessageBody = new TextMessageBody(json.optString("content", ""));
				mTextMessageBody.setExtendStr(bodyExtend);
			}
			// Types outside 2 to 6 build no media body. An unknown type without "content" ends
			// with every body getter returning null.
			switch (mMessageType) {
				case 2:
					mImageMessageBody = new ImageMessageBody(json.optString("imagesmall", ""),
							json.optString("imagelarge", ""));
					mImageMessageBody.setExtendStr(bodyExtend);
					break;
				case 3:
					mVoiceMessageBody = new VoiceMessageBody(json.optString("voice", ""),
							json.optInt("voicetime", 0));
					mVoiceMessageBody.setExtendStr(bodyExtend);
					break;
				case 4:
					mLocationMessageBody = new LocationMessageBody(json.optDouble("lat", 0),
							json.optDouble("lng", 0), json.optString("address", ""));
					mLocationMessageBody.setExtendStr(bodyExtend);
					break;
				case 5:
					mFileMessageBody = new FileMessageBody(json.optString("file", ""));
					mFileMessageBody.setExtendStr(bodyExtend);
					break;
				case 6:
					mVideoMessageBody = new VideoMessageBody(json.optString("video", ""),
							json.optString("videothumb", ""), json.optInt("videotime", 0));
					mVideoMessageBody.setExtendStr(bodyExtend);
					break;
				default:
					break;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/** Parses an extend string ({"k":"v"}) into a map; anything else gives an empty map. */
	private static HashMap<String, String> parseExtend(String extend) {
		// Always returns a new map, never null. Text that is not a JSON object gives an empty map,
		// and non-string values are stored as their text through optString.
		HashMap<String, String> map = new HashMap<String, String>();
		if (TextUtils.isEmpty(extend)) {
			return map;
		}
		try {
			JSONObject object = new JSONObject(extend);
			Iterator<String> keys = object.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				map.put(key, object.optString(key));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/** The extend string of a map: "" for an empty or null map. */
	private static String formExtend(Map<String, String> map) {
		if (map == null || map.isEmpty()) {
			return "";
		}
		// Inverse of parseExtend: {k=v} becomes {"k":"v"}. Key order follows the map's iteration.
		return new JSONObject(map).toString();
	}

	public String getMessageID() {
		return mMessageID;
	}

	public void setMessageID(String messageID) {
		this.mMessageID = messageID;
	}

	public String getMessageTag() {
		return mMessageTag;
	}

	public void setMessageTag(String messageTag) {
		this.mMessageTag = messageTag;
	}

	public int getChatType() {
		return mChatType;
	}

	public void setChatType(int chatType) {
		this.mChatType = chatType;
	}

	public int getMessageType() {
		return mMessageType;
	}

	public void setMessageType(int messageType) {
		this.mMessageType = messageType;
	}

	public String getFromId() {
		return mFromId;
	}

	public void setFromId(String fromId) {
		this.mFromId = fromId;
	}

	public String getFromName() {
		return mFromName;
	}

	public void setFromName(String fromName) {
		this.mFromName = fromName;
	}

	public String getFromHead() {
		return mFromHead;
	}

	public void setFromHead(String fromHead) {
		this.mFromHead = fromHead;
	}

	public String getFromExtendStr() {
		return mFromExtendStr;
	}

	/** Sets the sender's extend string and the map parsed from it. */
	public void setFromExtendStr(String fromExtendStr) {
		// The string and the map are kept in step. A null string is stored as "" and gives an
		// empty map.
		this.mFromExtendStr = fromExtendStr == null ? "" : fromExtendStr;
		this.mFromExtendMap = parseExtend(fromExtendStr);
	}

	public HashMap<String, String> getFromExtendMap() {
		return mFromExtendMap;
	}

	/** Sets the sender's extend map and the extend string made from it. */
	public void setFromExtendMap(HashMap<String, String> fromExtendMap) {
		// A null map is replaced by an empty one and the string becomes "". The map passed in is
		// stored as is, so later edits to it change the map but not the string.
		this.mFromExtendMap = fromExtendMap == null ? new HashMap<String, String>() : fromExtendMap;
		this.mFromExtendStr = formExtend(fromExtendMap);
	}

	public String getToId() {
		return mToId;
	}

	public void setToId(String toId) {
		this.mToId = toId;
	}

	public String getToName() {
		return mToName;
	}

	public void setToName(String toName) {
		this.mToName = toName;
	}

	public String getToHead() {
		return mToHead;
	}

	public void setToHead(String toHead) {
		this.mToHead = toHead;
	}

	public String getToExtendStr() {
		return mToExtendStr;
	}

	public void setToExtendStr(String toExtendStr) {
		this.mToExtendStr = toExtendStr == null ? "" : toExtendStr;
		this.mToExtendMap = parseExtend(toExtendStr);
	}

	public HashMap<String, String> getToExtendMap() {
		return mToExtendMap;
	}

	public void setToExtendMap(HashMap<String, String> toExtendMap) {
		this.mToExtendMap = toExtendMap == null ? new HashMap<String, String>() : toExtendMap;
		this.mToExtendStr = formExtend(toExtendMap);
	}

	public String getMessageExtendStr() {
		return mMessageExtendStr;
	}

	public void setMessageExtendStr(String messageExtendStr) {
		this.mMessageExtendStr = messageExtendStr == null ? "" : messageExtendStr;
		this.mMsgExtendMap = parseExtend(messageExtendStr);
	}

	/**
	 * Returns the live map. Editing it does not update mMessageExtendStr; call setMsgExtendMap to
	 * keep both in step.
	 */
	public HashMap<String, String> getMsgExtendMap() {
		return mMsgExtendMap;
	}

	/** Sets the message's extend map and the extend string made from it. */
	public void setMsgExtendMap(HashMap<String, String> msgExtendMap) {
		this.mMsgExtendMap = msgExtendMap == null ? new HashMap<String, String>() : msgExtendMap;
		this.mMessageExtendStr = formExtend(msgExtendMap);
	}

	/** Send time in milliseconds. */
	public long getSendTime() {
		return mSendTime;
	}

	public void setSendTime(long sendTime) {
		this.mSendTime = sendTime;
	}

	public int getSendState() {
		return mSendState;
	}

	public void setSendState(int sendState) {
		this.mSendState = sendState;
	}

	public int getReadState() {
		return mReadState;
	}

	public void setReadState(int readState) {
		this.mReadState = readState;
	}

	public int getVoiceReadState() {
		return mVoiceReadState;
	}

	public void setVoiceReadState(int voiceReadState) {
		this.mVoiceReadState = voiceReadState;
	}

	public TextMessageBody getTextMessageBody() {
		return mTextMessageBody;
	}

	public void setTextMessageBody(TextMessageBody textMessageBody) {
		this.mTextMessageBody = textMessageBody;
	}

	public ImageMessageBody getImageMessageBody() {
		return mImageMessageBody;
	}

	public void setImageMessageBody(ImageMessageBody imageMessageBody) {
		this.mImageMessageBody = imageMessageBody;
	}

	public VoiceMessageBody getVoiceMessageBody() {
		return mVoiceMessageBody;
	}

	public void setVoiceMessageBody(VoiceMessageBody voiceMessageBody) {
		this.mVoiceMessageBody = voiceMessageBody;
	}

	public LocationMessageBody getLocationMessageBody() {
		return mLocationMessageBody;
	}

	public void setLocationMessageBody(LocationMessageBody locationMessageBody) {
		this.mLocationMessageBody = locationMessageBody;
	}

	public FileMessageBody getFileMessageBody() {
		return mFileMessageBody;
	}

	public void setFileMessageBody(FileMessageBody fileMessageBody) {
		this.mFileMessageBody = fileMessageBody;
	}

	public VideoMessageBody getVideoMessageBody() {
		return mVideoMessageBody;
	}

	public void setVideoMessageBody(VideoMessageBody videoMessageBody) {
		this.mVideoMessageBody = videoMessageBody;
	}
}
