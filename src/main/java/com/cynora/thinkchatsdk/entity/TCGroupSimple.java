/*
 * Holds a group's basic attributes as a serializable value object: ids, names, logos, description,
 * member count, membership and notification flags, pin state, creation time, joined user ids and
 * extension data. It is filled in one of three ways: the empty constructor followed by setters,
 * copying from a TCGroup, or parsing a JSON object in which each key is read only when it is
 * present and non-null. The JSON path URL-decodes the name and the extend text, then splits the
 * extend JSON into a string map. JSON errors are printed and swallowed, so the caller can receive
 * a partly filled object.
 */
package com.cynora.thinkchatsdk.entity;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群基本信息
 */
public class TCGroupSimple implements Serializable{

	private static final long serialVersionUID = -1543436346354L;

	private int id;
	private String mGroupID="";//群组ID
	private String mCreatorID="";//群组创建者ID
	private String mCreatorName="";//群主名称
	private String mGroupName="";//群组名
	private String mGroupLogoSmall="";//小logo
	private String mGroupLogoLarge = "";//大logo
	private String mExtend = "";//扩展字段
	private String mGroupDescription="";//群简介
	private int mGroupMemberCount=0;//群成员数量
	private int mGroupIsJoin = 0;  // 是否加入群
	private int mGroupRole = 0;    //群用户身份
	/**
	 * Unlike the other int flags, this one defaults to 1, so an object built without a "getmsg"
	 * key or a source TCGroup reports the receive-messages state as 1.
	 */
	private int mGroupGetMsg = 1;  //是否接收群消息
	private int mOnTop = 0;        //是否置顶
	private long mCreateTime = 0;  //群创建时间
    private String mJoinUids = "";//加入群的用户ID
	/**
	 * Only the JSON constructor fills this map, and it is never cleared.
	 */
	private HashMap<String, String> mExtendMap = new HashMap<String, String>();

	public TCGroupSimple() {

	}

	/**
	 * 构造方法
	 */
	public TCGroupSimple(TCGroup groupInfo) {
		// A null source leaves every field at its declared default instead of throwing.
		if (groupInfo != null) {
			this.mGroupID = groupInfo.getGroupID();
			this.mCreatorID = groupInfo.getCreatorID();
			this.mCreatorName = groupInfo.getCreatorName();
			this.mGroupName = groupInfo.getGroupName();
			this.mGroupLogoSmall = groupInfo.getGroupLogoSmall();
			this.mGroupLogoLarge = groupInfo.getGroupLogoLarge();
			this.mGroupDescription = groupInfo.getGroupDescription();
			this.mGroupMemberCount = groupInfo.getGroupMenberCount();
			this.mGroupIsJoin = groupInfo.getGroupIsJoin();
            this.mGroupRole = groupInfo.getGroupRole();
            this.mGroupGetMsg = groupInfo.getGroupGetMsg();
            this.mOnTop = groupInfo.getmOnTop();
            this.mCreateTime = groupInfo.getGroupCreateTime();
            this.mJoinUids = groupInfo.getJoinUids();
		}
	}

	/**
	 * json转换
	 */
	public TCGroupSimple(JSONObject group) {
		try {
            // "id" is the only key read without an isNull check. If it is missing, the
            // JSONException jumps straight to the outer catch, and every field keeps its default.
            this.mGroupID = group.getString("id");
            if (!group.isNull("uid"))
                this.mCreatorID = group.getString("uid");
            if (!group.isNull("creator"))
                this.mCreatorName = group.getString("creator");
            // URLDecoder also turns '+' into a space. For example, "a%20b+c" becomes "a b c",
            // while a malformed escape such as "100%" throws IllegalArgumentException and falls
            // back to the raw text "100%".
            if (!group.isNull("name"))
                try {
                    this.mGroupName = URLDecoder.decode(group.get("name").toString(),"utf-8");
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        this.mGroupName = group.getString("name");
                    } catch (Exception e1) {
                        // This placeholder is used only when both the decode and the plain string
                        // read throw.
                        this.mGroupName = "未知群名";
                    }
                }
            if (!group.isNull("logosmall"))
                this.mGroupLogoSmall = group.getString("logosmall");
            if (!group.isNull("logolarge"))
                this.mGroupLogoLarge = group.getString("logolarge");
            if (!group.isNull("description"))
                this.mGroupDescription = group.getString("description");
            if (!group.isNull("count"))
                this.mGroupMemberCount = group.getInt("count");
            if (!group.isNull("isjoin"))
                this.mGroupIsJoin = group.getInt("isjoin");
            if (!group.isNull("role"))
                this.mGroupRole = group.getInt("role");
            if (!group.isNull("getmsg"))
                this.mGroupGetMsg = group.getInt("getmsg");
            if (!group.isNull("ontop"))
                this.mOnTop = group.getInt("ontop");
            if (!group.isNull("createtime"))
                this.mCreateTime = group.getLong("createtime");
            if (!group.isNull("uids"))
                this.mJoinUids = group.getString("uids");
			// A value of "%7B%22k%22%3A%22v%22%7D" decodes to {"k":"v"}. That text is stored in
			// mExtend and yields one map entry, k mapped to v.
			if (!group.isNull("extend")) {
				String groupExtend = null;
				try {
					// mExtend keeps the decoded text, or the raw value from the JSON if it cannot be decoded.
					groupExtend = URLDecoder.decode(group.get("extend").toString(), "UTF-8");
					mExtend = groupExtend;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
					// A malformed percent escape keeps the undecoded text, so extend text that is
					// already plain JSON still reaches the parser below.
					groupExtend = group.get("extend").toString();
					mExtend = groupExtend;
				}
				// If the extend text is not a JSON object, this throws JSONException into the
				// outer catch. mExtend keeps the text, but the map stays empty and no later keys
				// are read.
				JSONObject groupExtendObject = new JSONObject(groupExtend);
				if(groupExtend != null && groupExtendObject != null) {

					Iterator<String> extendIterator = groupExtendObject.keys();
					while (extendIterator.hasNext()) {
						String key = extendIterator.next();
						// Keys are copied in iterator order. A key already in the map is
						// overwritten.
						mExtendMap.put(key, groupExtendObject.getString(key));
					}
				}

			}
		} catch (JSONException e) {
			// All JSON failures end here silently. Fields set before the failing key keep their
			// parsed values, and the rest keep their defaults.
			e.printStackTrace();
		}
	}

	/**
	 * 获取群组ID
	 */
	public String getGroupID() {
		return mGroupID;
	}

	/**
	 * 获取群组创建者ID
	 */
	public String getCreatorID() {
		return mCreatorID;
	}

	/**
	 * 获取群主名称
	 */
	public String getCreatorName() {
		return mCreatorName;
	}

	/**
	 * 获取群组名称
	 */
	public String getGroupName() {
		return mGroupName;
	}

	/**
	 * 获取小logo
	 */
	public String getGroupLogoSmall() {
		return mGroupLogoSmall;
	}

	/**
	 * 获取大logo
	 */
	public String getGroupLogoLarge() {
		return mGroupLogoLarge;
	}

	/**
	 * 获取群简介
	 */
	public String getGroupDescription() {
		return mGroupDescription;
	}

	/**
	 * 获取群成员数量
	 */
	public int getGroupMemberCount() {
		return mGroupMemberCount;
	}

    /**
     * 获取群创建时间
     */
    public long getGroupCreateTime() {
        return mCreateTime;
    }

    /**
     * 获取用户在群中的身份
     */
    public int getGroupRole() {
        return mGroupRole;
    }

    /**
     * 获取用户是否加入群
     */
    public int getGroupIsJoin() {
        return mGroupIsJoin;
    }

    /**
     * 获取群消息接收状态
     */
    public int getGroupGetMsg() {
        return mGroupGetMsg;
    }

	/**
	 * 获取群置顶状态
	 */
	public int getOnTop() {
		return mOnTop;
	}

	/**
	 * 设置群置顶状态
	 */
	public void setonTop(int mOnTop) {
		this.mOnTop = mOnTop ;
	}

	/**
	 * 设置群组ID
	 * 
	 * @param groupid
	 */
	public void setGroupID(String groupid) {
		this.mGroupID = groupid;
	}

	/**
	 * 设置群组创建者ID
	 * 
	 * @param creatorID
	 */
	public void setGroupCreatorID(String creatorID) {
		this.mCreatorID = creatorID;
	}

	/**
	 * 设置群主名称
	 * 
	 * @param creatorName
	 */
	public void setGroupCreatorName(String creatorName) {
		this.mCreatorName = creatorName;
	}

	/**
	 * 设置群组名称
	 * 
	 * @param groupName
	 */
	public void setGroupName(String groupName) {
		this.mGroupName = groupName;
	}

	/**
	 * 设置小logo
	 * 
	 * @param groupLogoSmall
	 */
	public void setGroupLogoSmall(String groupLogoSmall) {
		this.mGroupLogoSmall = groupLogoSmall;
	}

	/**
	 * 设置大logo
	 * 
	 * @param groupLogoLarge
	 */
	public void setGroupLogoLarge(String groupLogoLarge) {
		this.mGroupLogoLarge = groupLogoLarge;
	}

	/**
	 * 设置群简介
	 * 
	 * @param groupDescription
	 */
	public void setGroupDescription(String groupDescription) {
		this.mGroupDescription = groupDescription;
	}

	/**
	 * 设置群成员数量
	 * 
	 * @param count
	 */
	public void setGroupMemberCount(int count) {
		this.mGroupMemberCount = count;
	}

    /**
     * 设置群创建时间
     *
     * @param time
     */
    public void setGroupCreateTime(long time) {
        this.mCreateTime = time;
    }

    /**
     * 设置群成员身份
     *
     * @param role
     */
    public void setGroupRole(int role) {
        this.mGroupRole = role;
    }

    /**
     * 设置是否加入群组
     *
     * @param isJoin
     */
    public void setGroupIsJoin(int isJoin) {
        this.mGroupIsJoin = isJoin;
    }

    /**
     * 设置群消息接收状态
     *
     * @param getMsg
     */
    public void setGroupGetMsg(int getMsg) {
        this.mGroupGetMsg = getMsg;
    }

	public void setJoinUids(String mJoinUids) {
		this.mJoinUids = mJoinUids;
	}

	public String getJoinUids() {
		return mJoinUids;
	}

	public String getExtend() {
		return mExtend;
	}

	/**
	 * Replaces only the raw text. mExtendMap is not rebuilt, so after this call the text and the
	 * map can disagree.
	 */
	public void setExtend(String extend) {
		this.mExtend = extend;
	}

	/**
	 * Returns the live map instead of a copy, so changes a caller makes show up in this object and
	 * in later calls.
	 */
	public HashMap<String, String> getExtendMap() {
		return mExtendMap;
	}
}
