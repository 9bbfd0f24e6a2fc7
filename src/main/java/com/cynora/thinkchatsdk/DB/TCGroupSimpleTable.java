/*
 * Stores group summaries in a SQLite table keyed by group id, with every row also tagged by the
 * login id that TCChatManager reports at the time of the call. Static methods build the create and
 * drop statements once and then reuse them, while instances wrap a database handle passed in by
 * the caller. Inserts first delete the current login's row for the group and then insert a fresh
 * one. Each of the three update methods rewrites a single column, and query rebuilds one group
 * object from the matching row. Every read, update and delete filters on both group id and login
 * id, so these methods never see rows saved under a different login.
 */
package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroupSimple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TCGroupSimpleTable {

    /**
     * Prefix of the table-level key clause; getCreateTableSQLString appends the key column and the
     * closing parenthesis, giving "primary key(groupid)".
     */
    public static final String PRIMARY_KEY_TYPE = "primary key(";
    public static final String COLUMN_TEXT_TYPE = "text";
    public static final String COLUMN_INTEGER_TYPE = "integer";

    public static final String TABLE_NAME = "TCGroupSimpleTable";
    public static final String COLUMN_GROUP_ID = "groupid";
	public static final String COLUMN_LOGINID = "loginID";
    public static final String COLUMN_CREATE_UID = "createUID";
    public static final String COLUMN_CREATE_NAME = "createName";
    public static final String COLUMN_GROUP_NAME = "groupName";
    public static final String COLUMN_GROUP_LOGO_SMALL = "logosmall";
    public static final String COLUMN_GROUP_LOGO_LARGE = "logolarge";
    public static final String COLUMN_EXTEND = "extend";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_GROUP_MEMBER_COUNT = "memberCount";
    public static final String COLUMN_GROUP_IS_JOIN = "isJoin";
    public static final String COLUMN_GROUP_ROLE = "groupRole";
    public static final String COLUMN_GROUP_GETMSG = "getMsg";
    public static final String COLUMN_GROUP_ONTOP = "ontop";
    public static final String COLUMN_CREATE_TIME = "createTime";
    public static final String COLUMN_GROUP_MEMBER_IDS = "memberIDs";

    /**
     * Create statement cached after the first getCreateTableSQLString call; null means it has not
     * been built yet.
     */
    private static String mSQLCreateWeiboInfoTable = null;

    /**
     * Drop statement, cached in the same way after its first use.
     */
    private static String mSQLDeleteWeiboInfoTable = null;

    /**
     * Database handle supplied by the caller; this class never opens or closes it.
     */
    private SQLiteDatabase mDBStore = null;

    public TCGroupSimpleTable(SQLiteDatabase sqlLiteDatabase)
    {
        mDBStore = sqlLiteDatabase;
    }

    /**
     * Builds the create statement through TCSqlHelper from a column-to-type map and the key
     * clause, caching the result so later calls return the same string.
     */
    public static String getCreateTableSQLString()
    {
        if (mSQLCreateWeiboInfoTable == null)
        {
			HashMap<String, String> columnNameAndType = new HashMap<String, String>();

			columnNameAndType.put(COLUMN_GROUP_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_CREATE_UID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_CREATE_NAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_GROUP_NAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_GROUP_LOGO_SMALL, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_GROUP_LOGO_LARGE, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_EXTEND, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_DESCRIPTION, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_GROUP_MEMBER_COUNT, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_GROUP_IS_JOIN, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_GROUP_ROLE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_GROUP_GETMSG, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_GROUP_ONTOP, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_CREATE_TIME, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_GROUP_MEMBER_IDS, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_LOGINID, COLUMN_TEXT_TYPE);

			// Only groupid forms the key, so the table holds one row per group id whatever the
			// loginID; a second login saving the same group id fails on the insert's unique
			// constraint.
			String primary_key = PRIMARY_KEY_TYPE + COLUMN_GROUP_ID + ")";

			mSQLCreateWeiboInfoTable = TCSqlHelper.formCreateTableSqlString(TABLE_NAME, columnNameAndType, primary_key);
        }
        return mSQLCreateWeiboInfoTable;
    }

    /**
     * Builds the drop statement through TCSqlHelper on first use and returns the cached string
     * afterwards.
     */
    public static String getDeleteTableSQLString()
    {
        if (mSQLDeleteWeiboInfoTable == null)
        {
            mSQLDeleteWeiboInfoTable = TCSqlHelper.formDeleteTableSqlString(TABLE_NAME);
        }
        return mSQLDeleteWeiboInfoTable;
    }
	/**
	 * Saves every group in the list as the current login's copy, replacing any existing row;
	 * unlike the single-group overload it does not skip groups with an empty id.
	 */
	public void insert(List<TCGroupSimple> groups) {
		// The loop runs over this copy, not over the list that was passed in.
		List<TCGroupSimple> groupList = new ArrayList<TCGroupSimple>();
		groupList.addAll(groups);

		for (TCGroupSimple group : groupList) {
			ContentValues allPromotionInfoValues = new ContentValues();
			// The login id is read again for each row at call time, so rows are tagged with
			// whichever user TCChatManager reports at that moment.
			allPromotionInfoValues.put(COLUMN_LOGINID, TCChatManager.getInstance().getLoginUid());
			allPromotionInfoValues.put(COLUMN_GROUP_ID, group.getGroupID());
			allPromotionInfoValues.put(COLUMN_CREATE_UID, group.getCreatorID());
			allPromotionInfoValues.put(COLUMN_CREATE_NAME, group.getCreatorName());
			allPromotionInfoValues.put(COLUMN_GROUP_NAME, group.getGroupName());
			allPromotionInfoValues.put(COLUMN_GROUP_LOGO_SMALL, group.getGroupLogoSmall());
			allPromotionInfoValues.put(COLUMN_GROUP_LOGO_LARGE, group.getGroupLogoLarge());
			allPromotionInfoValues.put(COLUMN_EXTEND, group.getExtend());
			allPromotionInfoValues.put(COLUMN_DESCRIPTION, group.getGroupDescription());
			allPromotionInfoValues.put(COLUMN_GROUP_MEMBER_COUNT, group.getGroupMemberCount());
			allPromotionInfoValues.put(COLUMN_GROUP_IS_JOIN, group.getGroupIsJoin());
			allPromotionInfoValues.put(COLUMN_GROUP_ROLE, group.getGroupRole());
			allPromotionInfoValues.put(COLUMN_GROUP_GETMSG, group.getGroupGetMsg());
			allPromotionInfoValues.put(COLUMN_GROUP_ONTOP, group.getOnTop());
			allPromotionInfoValues.put(COLUMN_CREATE_TIME, group.getGroupCreateTime());
			allPromotionInfoValues.put(COLUMN_GROUP_MEMBER_IDS, group.getJoinUids());

			// Deleting the current login's row first turns the insert into a replace; without it,
			// an existing group id would make insertOrThrow fail on the primary key.
			deleteGroup(group.getGroupID());
			try {
				mDBStore.insertOrThrow(TABLE_NAME, null, allPromotionInfoValues);
			} catch (SQLiteConstraintException e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Single-group form of the replace: returns without writing when the group id is null or
	 * empty, and otherwise deletes and reinserts the current login's row.
	 */
	public void insert(TCGroupSimple group) {
		if(TextUtils.isEmpty(group.getGroupID())) {
			return;
		}
		ContentValues allPromotionInfoValues = new ContentValues();
		allPromotionInfoValues.put(COLUMN_LOGINID, TCChatManager.getInstance().getLoginUid());
		allPromotionInfoValues.put(COLUMN_GROUP_ID, group.getGroupID());
		allPromotionInfoValues.put(COLUMN_CREATE_UID, group.getCreatorID());
		allPromotionInfoValues.put(COLUMN_CREATE_NAME, group.getCreatorName());
		allPromotionInfoValues.put(COLUMN_GROUP_NAME, group.getGroupName());
		allPromotionInfoValues.put(COLUMN_GROUP_LOGO_SMALL, group.getGroupLogoSmall());
		allPromotionInfoValues.put(COLUMN_GROUP_LOGO_LARGE, group.getGroupLogoLarge());
		allPromotionInfoValues.put(COLUMN_EXTEND, group.getExtend());
		allPromotionInfoValues.put(COLUMN_DESCRIPTION, group.getGroupDescription());
		allPromotionInfoValues.put(COLUMN_GROUP_MEMBER_COUNT, group.getGroupMemberCount());
		allPromotionInfoValues.put(COLUMN_GROUP_IS_JOIN, group.getGroupIsJoin());
		allPromotionInfoValues.put(COLUMN_GROUP_ROLE, group.getGroupRole());
		allPromotionInfoValues.put(COLUMN_GROUP_GETMSG, group.getGroupGetMsg());
		allPromotionInfoValues.put(COLUMN_GROUP_ONTOP, group.getOnTop());
		allPromotionInfoValues.put(COLUMN_CREATE_TIME, group.getGroupCreateTime());
		allPromotionInfoValues.put(COLUMN_GROUP_MEMBER_IDS, group.getJoinUids());

		deleteGroup(group.getGroupID());
		try {
			mDBStore.insertOrThrow(TABLE_NAME, null, allPromotionInfoValues);
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
    }

	/**
	 * 更新群组消息是否接收字段
	 * @param group
	 */
	public void updateGroupGetMsg(TCGroupSimple group) {
		// Only the receive-messages flag is put, so every other column keeps its stored value.
		ContentValues allPromotionInfoValues = new ContentValues();
		allPromotionInfoValues.put(COLUMN_GROUP_GETMSG, group.getGroupGetMsg());
		try {
			// Only a row matching both the group id and the current login id changes; if none
			// matches, nothing is written and no row is created.
			mDBStore.update(TABLE_NAME, allPromotionInfoValues, COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[]{String.valueOf(group.getGroupID()), String.valueOf(TCChatManager.getInstance().getLoginUid())});
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新群组置顶
	 * @param group
	 */
	public void updateGroupOnTop(TCGroupSimple group) {
		ContentValues allPromotionInfoValues = new ContentValues();
		// As with the message flag, only the on-top column is rewritten, and a missing row is not
		// created.
		allPromotionInfoValues.put(COLUMN_GROUP_ONTOP, group.getOnTop());
		try {
			mDBStore.update(TABLE_NAME, allPromotionInfoValues, COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[]{String.valueOf(group.getGroupID()), String.valueOf(TCChatManager.getInstance().getLoginUid())});
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新群名称
	 * @param group
	 */
	public void updateGroupName(TCGroupSimple group) {
		ContentValues allPromotionInfoValues = new ContentValues();
		// Only the name column is rewritten; the other stored fields stay as they were.
		allPromotionInfoValues.put(COLUMN_GROUP_NAME, group.getGroupName());
		try {
			mDBStore.update(TABLE_NAME, allPromotionInfoValues, COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[]{String.valueOf(group.getGroupID()), String.valueOf(TCChatManager.getInstance().getLoginUid())});
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes the current login's row for this group id; any exception is printed and swallowed,
	 * so the caller gets no sign of failure.
	 */
	public void deleteGroup(String id) {
		try {
			final String selection = COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?";
			String sql = "DELETE FROM " + TABLE_NAME + " WHERE " + selection;
			// String.valueOf turns a null id into the text "null", which matches only a row stored
			// with that literal id.
			mDBStore.execSQL(sql, new Object[]{String.valueOf(id), String.valueOf(TCChatManager.getInstance().getLoginUid())});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the current login's group with this id, or null when no row matches or reading
	 * fails; the loginID column is not copied into the result.
	 */
	public TCGroupSimple query(String groupid){
        TCGroupSimple group = new TCGroupSimple();

		Cursor cursor = null;
        try {
			// the select logic is '$k1=$v1 AND $k2=$v2 AND $k3=$v3 ...'
			String selection = "SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?";
			String sql = selection;
			cursor = mDBStore.rawQuery(sql, new String[]{String.valueOf(groupid), String.valueOf(TCChatManager.getInstance().getLoginUid())});
            if (cursor == null)
            {
                return null;
            }
            else if(cursor.moveToFirst() == false)
            {
                return null;
            }

			// Indices are looked up by column name rather than by position, so the column order in
			// the created table does not matter here.
			int groupidIndex = cursor.getColumnIndex(COLUMN_GROUP_ID);
			int createUidIndex = cursor.getColumnIndex(COLUMN_CREATE_UID);
			int createNameIndex = cursor.getColumnIndex(COLUMN_CREATE_NAME);
			int groupNameIndex = cursor.getColumnIndex(COLUMN_GROUP_NAME);
			int groupLogoSmallIndex = cursor.getColumnIndex(COLUMN_GROUP_LOGO_SMALL);
			int groupLogoLargeIndex = cursor.getColumnIndex(COLUMN_GROUP_LOGO_LARGE);
			int extendIndex = cursor.getColumnIndex(COLUMN_EXTEND);
			int groupDescriptionIndex = cursor.getColumnIndex(COLUMN_DESCRIPTION);
			int memberCountIndex = cursor.getColumnIndex(COLUMN_GROUP_MEMBER_COUNT);
			int groupIsJoinIndex = cursor.getColumnIndex(COLUMN_GROUP_IS_JOIN);
			int groupRoleIndex = cursor.getColumnIndex(COLUMN_GROUP_ROLE);
			int groupGetMsgIndex = cursor.getColumnIndex(COLUMN_GROUP_GETMSG);
			int onTopIndex = cursor.getColumnIndex(COLUMN_GROUP_ONTOP);
			int createTimeIndex = cursor.getColumnIndex(COLUMN_CREATE_TIME);
			int joinUidsIndex = cursor.getColumnIndex(COLUMN_GROUP_MEMBER_IDS);

			group.setGroupID(cursor.getString(groupidIndex));
			group.setGroupCreatorID(cursor.getString(createUidIndex));
			group.setGroupCreatorName(cursor.getString(createNameIndex));
			group.setGroupName(cursor.getString(groupNameIndex));
			group.setGroupLogoSmall(cursor.getString(groupLogoSmallIndex));
			group.setGroupLogoLarge(cursor.getString(groupLogoLargeIndex));
			group.setExtend(cursor.getString(extendIndex));
			group.setGroupDescription(cursor.getString(groupDescriptionIndex));
			group.setGroupMemberCount(cursor.getInt(memberCountIndex));
			group.setGroupIsJoin(cursor.getInt(groupIsJoinIndex));
			group.setGroupRole(cursor.getInt(groupRoleIndex));
			group.setGroupGetMsg(cursor.getInt(groupGetMsgIndex));
			group.setonTop(cursor.getInt(onTopIndex));
			// Create time is read as a long to match the integer column it was stored in.
			group.setGroupCreateTime(cursor.getLong(createTimeIndex));
			group.setJoinUids(cursor.getString(joinUidsIndex));
        } catch (Exception e) {
			e.printStackTrace();
			return null;
        } finally {
			// Closing here covers the early null returns and the exception path as well as the
			// normal return.
			if(cursor != null) {
				cursor.close();
			}
        }
        return group;
    }
}
