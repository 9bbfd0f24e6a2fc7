/*
 * Flat record of one chat group's details, keyed by its own Long id beside the string group ID. It
 * can be built in four ways: empty, from an id alone, from every field at once, or copied from a
 * TCGroup from the chat SDK. Every field then has a getter and setter whose name keeps the m
 * prefix, so mGroupID is read with getMGroupID. Counts, flags and times are boxed types and can be
 * null.
 */
package com.dravenex.kejibeidou.entity;

import com.cynora.thinkchatsdk.entity.TCGroup;

/**
 * 群号	mGroupID
 * 群主id	mCreatorID
 * 群主昵称	mCreatorName
 * 群名	mGroupName
 * 群logo缩略图路径	mGroupLogoSmall
 * 群logo原图路径	mGroupLogoLarge
 * 群描述	mGroupDescription
 * 群人数	mGroupMenberCount
 * 群创建时间	mCreateTime
 * 群角色	mGroupRole
 * 是否在群中	mGroupIsJoin
 * 是否接受该群消息	mGroupGetMsg
 * 用户 id 列表	mJoinUids
 * 是否被置顶	sort
 */
public class TCGroupSchema {
    /**
     * A separate key from mGroupID; the TCGroup constructor never sets it, so a copy made from a
     * TCGroup has a null id until setId is called.
     */
    private Long id;
    private String mGroupID;

    private String mCreatorID;

    private String mCreatorName;

    private String mGroupName;

    private String mGroupLogoSmall;

    private String mGroupLogoLarge;

    private String mGroupDescription;

    /**
     * Boxed Integer that stays null when unset, so unboxing it into an int without a check throws
     * NullPointerException.
     */
    private Integer mGroupMenberCount;

    /**
     * Filled from TCGroup.getGroupCreateTime and stored as a Long without conversion.
     */
    private Long mCreateTime;

    /**
     * Role, join and receive-message values are kept as boxed Integers exactly as given; nothing
     * here reads or checks their meaning.
     */
    private Integer mGroupRole;

    private Integer mGroupIsJoin;

    private Integer mGroupGetMsg;

    /**
     * All joined user ids are kept as one String, just as TCGroup.getJoinUids returns them; no
     * splitting or joining happens in this class.
     */
    private String mJoinUids;

    /**
     * Stored as a String rather than a number and copied unchanged from TCGroup.getSort.
     */
    private String sort;

    /**
     * Leaves every field null, including id, until setters fill it.
     */
    public TCGroupSchema() {
    }

    public TCGroupSchema(Long id) {
        this.id = id;
    }

    /**
     * Takes every field in declaration order, starting with id, and assigns each without checks,
     * so any argument may be null.
     */
    public TCGroupSchema(Long id, String mGroupID, String mCreatorID, String mCreatorName, String mGroupName,
                         String mGroupLogoSmall, String mGroupLogoLarge, String mGroupDescription,
                         Integer mGroupMenberCount, Long mCreateTime, Integer mGroupRole, Integer mGroupIsJoin,
                         Integer mGroupGetMsg, String mJoinUids, String sort) {
        this.id = id;
        this.mGroupID = mGroupID;
        this.mCreatorID = mCreatorID;
        this.mCreatorName = mCreatorName;
        this.mGroupName = mGroupName;
        this.mGroupLogoSmall = mGroupLogoSmall;
        this.mGroupLogoLarge = mGroupLogoLarge;
        this.mGroupDescription = mGroupDescription;
        this.mGroupMenberCount = mGroupMenberCount;
        this.mCreateTime = mCreateTime;
        this.mGroupRole = mGroupRole;
        this.mGroupIsJoin = mGroupIsJoin;
        this.mGroupGetMsg = mGroupGetMsg;
        this.mJoinUids = mJoinUids;
        this.sort = sort;
    }

    /**
     * Copies the fourteen group fields from tcGroup, mapping getGroupCreateTime to mCreateTime.
     * The id is not set. A null tcGroup throws NullPointerException at the first getter call.
     */
    public TCGroupSchema(TCGroup tcGroup) {
        this.mGroupID = tcGroup.getGroupID();
        this.mCreatorID = tcGroup.getCreatorID();
        this.mCreatorName = tcGroup.getCreatorName();
        this.mGroupName = tcGroup.getGroupName();
        this.mGroupLogoSmall = tcGroup.getGroupLogoSmall();
        this.mGroupLogoLarge = tcGroup.getGroupLogoLarge();
        this.mGroupDescription = tcGroup.getGroupDescription();
        this.mGroupMenberCount = tcGroup.getGroupMenberCount();
        this.mCreateTime = tcGroup.getGroupCreateTime();
        this.mGroupRole = tcGroup.getGroupRole();
        this.mGroupIsJoin = tcGroup.getGroupIsJoin();
        this.mGroupGetMsg = tcGroup.getGroupGetMsg();
        this.mJoinUids = tcGroup.getJoinUids();
        this.sort = tcGroup.getSort();
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMGroupID() {
        return mGroupID;
    }

    public void setMGroupID(String mGroupID) {
        this.mGroupID = mGroupID;
    }

    public String getMCreatorID() {
        return mCreatorID;
    }

    public void setMCreatorID(String mCreatorID) {
        this.mCreatorID = mCreatorID;
    }

    public String getMCreatorName() {
        return mCreatorName;
    }

    public void setMCreatorName(String mCreatorName) {
        this.mCreatorName = mCreatorName;
    }

    public String getMGroupName() {
        return mGroupName;
    }

    public void setMGroupName(String mGroupName) {
        this.mGroupName = mGroupName;
    }

    public String getMGroupLogoSmall() {
        return mGroupLogoSmall;
    }

    public void setMGroupLogoSmall(String mGroupLogoSmall) {
        this.mGroupLogoSmall = mGroupLogoSmall;
    }

    public String getMGroupLogoLarge() {
        return mGroupLogoLarge;
    }

    public void setMGroupLogoLarge(String mGroupLogoLarge) {
        this.mGroupLogoLarge = mGroupLogoLarge;
    }

    public String getMGroupDescription() {
        return mGroupDescription;
    }

    public void setMGroupDescription(String mGroupDescription) {
        this.mGroupDescription = mGroupDescription;
    }

    public Integer getMGroupMenberCount() {
        return mGroupMenberCount;
    }

    public void setMGroupMenberCount(Integer mGroupMenberCount) {
        this.mGroupMenberCount = mGroupMenberCount;
    }

    public Long getMCreateTime() {
        return mCreateTime;
    }

    public void setMCreateTime(Long mCreateTime) {
        this.mCreateTime = mCreateTime;
    }

    public Integer getMGroupRole() {
        return mGroupRole;
    }

    public void setMGroupRole(Integer mGroupRole) {
        this.mGroupRole = mGroupRole;
    }

    public Integer getMGroupIsJoin() {
        return mGroupIsJoin;
    }

    public void setMGroupIsJoin(Integer mGroupIsJoin) {
        this.mGroupIsJoin = mGroupIsJoin;
    }

    public Integer getMGroupGetMsg() {
        return mGroupGetMsg;
    }

    public void setMGroupGetMsg(Integer mGroupGetMsg) {
        this.mGroupGetMsg = mGroupGetMsg;
    }

    public String getMJoinUids() {
        return mJoinUids;
    }

    public void setMJoinUids(String mJoinUids) {
        this.mJoinUids = mJoinUids;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
