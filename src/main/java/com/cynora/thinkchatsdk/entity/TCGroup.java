/*
 * Parses a group object from the chat API into plain fields and keeps them for getters and
 * setters. Keys that are missing or JSON null leave the field's default, so a partial object still
 * yields a usable group. The name and the extend object are URL-decoded first, the extend object
 * becomes a string map, and each "userlist" entry becomes a TCUser. A JSONException stops parsing
 * at the failing key: fields read before it keep their values and the rest stay at their defaults.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群组 (also used for temp chats). The chat API sends it with the keys TCGroupSimple reads:
 * id, uid, creator, name (URL-encoded), logosmall, logolarge, description, count, isjoin, role,
 * getmsg, ontop, createtime (seconds), uids, extend (URL-encoded JSON object), plus "userlist",
 * the members as TCUser objects.
 * <p>
 * The field names match the app's TCGroupSchema, which the app turns into TCGroup through a Gson
 * round trip.
 */
public class TCGroup implements Serializable {

	private static final long serialVersionUID = -4865146544613546L;

	private String mGroupID = "";// 群组ID
	private String mCreatorID = "";// 群主ID
	private String mCreatorName = "";// 群主名称
	private String mGroupName = "";// 群名
	private String mGroupLogoSmall = "";// 小logo
	private String mGroupLogoLarge = "";// 大logo
	private String mGroupDescription = "";// 群简介
	private int mGroupMenberCount = 0;// 群成员数量
	private long mCreateTime = 0;// 群创建时间(秒)
	private int mGroupRole = 0;// 用户在群中的身份, 1 群主
	private int mGroupIsJoin = 0;// 是否加入群
	/**
	 * Message reception defaults to 1, unlike the other flags, so a group whose JSON lacks
	 * "getmsg" still receives messages.
	 */
	private int mGroupGetMsg = 1;// 是否接收群消息
	private int mOnTop = 0;// 是否置顶
	private String mJoinUids = "";// 群成员ID
	private String sort = "";// 排序字母
	private HashMap<String, String> mExtendMap = new HashMap<String, String>();
	private ArrayList<TCUser> mUserList = new ArrayList<TCUser>();// 群成员

	public TCGroup() {
	}

	public TCGroup(JSONObject group) {
		try {
			// "id" is read without a null check and before everything else, so a missing id throws
			// straight to the outer catch and leaves every other field at its default.
			this.mGroupID = group.getString("id");
			if (!group.isNull("uid"))
				this.mCreatorID = group.getString("uid");
			if (!group.isNull("creator"))
				this.mCreatorName = group.getString("creator");
			if (!group.isNull("name"))
				try {
					// If decoding fails, for example on a bad escape such as "100%", the raw name
					// is kept instead; a clean value such as "a%20b" decodes to "a b".
					this.mGroupName = URLDecoder.decode(group.get("name").toString(), "utf-8");
				} catch (Exception e) {
					e.printStackTrace();
					this.mGroupName = group.getString("name");
				}
			if (!group.isNull("logosmall"))
				this.mGroupLogoSmall = group.getString("logosmall");
			if (!group.isNull("logolarge"))
				this.mGroupLogoLarge = group.getString("logolarge");
			if (!group.isNull("description"))
				this.mGroupDescription = group.getString("description");
			// Getting a number from a value that cannot be read as one throws a JSONException,
			// which ends parsing here and leaves every later key unread.
			if (!group.isNull("count"))
				this.mGroupMenberCount = group.getInt("count");
			if (!group.isNull("isjoin"))
				this.mGroupIsJoin = group.getInt("isjoin");
			if (!group.isNull("role"))
				this.mGroupRole = group.getInt("role");
			if (!group.isNull("getmsg"))
				this.mGroupGetMsg = group.getInt("getmsg");
			if (!group.isNull("ontop"))
				this.mOnTop = group.getInt("ontop");
			// Kept in seconds as sent; TCMessage, by contrast, turns its "time" into milliseconds.
			if (!group.isNull("createtime"))
				this.mCreateTime = group.getLong("createtime");
			if (!group.isNull("uids"))
				this.mJoinUids = group.getString("uids");
			if (!group.isNull("userlist")) {
				// Users are appended to the list the field already holds, each one built by the
				// TCUser JSON constructor.
				JSONArray users = group.getJSONArray("userlist");
				for (int i = 0; i < users.length(); i++) {
					mUserList.add(new TCUser(users.getJSONObject(i)));
				}
			}
			if (!group.isNull("extend")) {
				String groupExtend = group.get("extend").toString();
				try {
					// A failed decode leaves the raw text, which is still parsed below in case it
					// was never encoded.
					groupExtend = URLDecoder.decode(groupExtend, "UTF-8");
				} catch (UnsupportedEncodingException | IllegalArgumentException e) {
					e.printStackTrace();
				}
				// If the text is not a JSON object this throws to the outer catch, leaving the map
				// empty; because extend is read last, all other fields are already set.
				JSONObject groupExtendObject = new JSONObject(groupExtend);
				Iterator<String> extendIterator = groupExtendObject.keys();
				while (extendIterator.hasNext()) {
					String key = extendIterator.next();
					mExtendMap.put(key, groupExtendObject.getString(key));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String getGroupID() {
		return mGroupID;
	}

	public void setGroupID(String groupID) {
		this.mGroupID = groupID;
	}

	public String getCreatorID() {
		return mCreatorID;
	}

	public void setGroupCreatorID(String creatorID) {
		this.mCreatorID = creatorID;
	}

	public String getCreatorName() {
		return mCreatorName;
	}

	public void setGroupCreatorName(String creatorName) {
		this.mCreatorName = creatorName;
	}

	public String getGroupName() {
		return mGroupName;
	}

	public void setGroupName(String groupName) {
		this.mGroupName = groupName;
	}

	public String getGroupLogoSmall() {
		return mGroupLogoSmall;
	}

	public void setGroupLogoSmall(String groupLogoSmall) {
		this.mGroupLogoSmall = groupLogoSmall;
	}

	public String getGroupLogoLarge() {
		return mGroupLogoLarge;
	}

	public void setGroupLogoLarge(String groupLogoLarge) {
		this.mGroupLogoLarge = groupLogoLarge;
	}

	public String getGroupDescription() {
		return mGroupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.mGroupDescription = groupDescription;
	}

	public int getGroupMenberCount() {
		return mGroupMenberCount;
	}

	public void setGroupMenberCount(int count) {
		this.mGroupMenberCount = count;
	}

	/** Creation time in seconds. */
	public long getGroupCreateTime() {
		return mCreateTime;
	}

	public void setGroupCreateTime(long time) {
		this.mCreateTime = time;
	}

	public int getGroupRole() {
		return mGroupRole;
	}

	public void setGroupRole(int role) {
		this.mGroupRole = role;
	}

	public int getGroupIsJoin() {
		return mGroupIsJoin;
	}

	public void setGroupIsJoin(int isJoin) {
		this.mGroupIsJoin = isJoin;
	}

	public int getGroupGetMsg() {
		return mGroupGetMsg;
	}

	public void setGroupGetMsg(int getMsg) {
		this.mGroupGetMsg = getMsg;
	}

	public int getmOnTop() {
		return mOnTop;
	}

	public void setmOnTop(int onTop) {
		this.mOnTop = onTop;
	}

	public String getJoinUids() {
		return mJoinUids;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	/** The live map parsed from the extend object. */
	public HashMap<String, String> getExtendMap() {
		return mExtendMap;
	}

	/**
	 * Returns the group's own list rather than a copy, so changes made by a caller alter this
	 * group's members.
	 */
	public List<TCUser> getUserList() {
		return mUserList;
	}
}
