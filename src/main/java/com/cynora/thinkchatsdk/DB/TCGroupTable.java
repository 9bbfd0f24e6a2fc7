/*
 * Keeps the logged-in user's groups in a SQLite table, where each read and write is scoped by a
 * group id, a caller-supplied integer type and the login uid fetched from TCChatManager at every
 * call. Static methods build the CREATE and DROP statements once through TCSqlHelper and cache
 * them in static fields. Instance methods work on the SQLiteDatabase given to the constructor.
 * Inserts replace a row by deleting the matching (id, type, login) row first and then inserting.
 * Both queries map cursor columns back onto TCGroup with the same column-to-setter mapping.
 */
package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * group table
 */
public class TCGroupTable {
	public static final String TABLE_NAME        = "TCGroupTable";
	public static final String COLUMN_GROUP_ID   = "groupid";
	public static final String COLUMN_GROUP_NAME = "groupName";
	public static final String COLUMN_GROUP_LOGO_SMALL = "logosmall";
	public static final String COLUMN_GROUP_LOGO_LARGE = "logolarge";
	public static final String COLUMN_GROUP_TYPE = "grouptype";
	public static final String COLUMN_GROUP_ROLE = "groupRole";
	public static final String COLUMN_GROUP_MENBER_COUNT = "menberCount";
	public static final String COLUMN_GROUP_GETMSG = "getMsg";
	public static final String COLUMN_GROUP_IS_JOIN = "isJoin";
	public static final String COLUMN_CONTENT  = "content";
	public static final String COLUMN_CREATE_UID   = "createUID";
	public static final String COLUMN_CREATE_NAME   = "createName";
	public static final String COLUMN_CREATE_TIME  = "createTime";
	/**
	 * Every insert, update, delete and query filters on this column, so rows stored under one
	 * login uid are invisible after another user logs in.
	 */
	public static final String COLUMN_LOGINID = "loginID";
	// database table primary key type
	public static final String PRIMARY_KEY_TYPE = "primary key(";

	// database content type
	public static final String COLUMN_TEXT_TYPE      = "text";
	/**
	 * These two strings are SQL type names passed to TCSqlHelper inside the column map, not values
	 * stored in rows.
	 */
	public static final String COLUMN_INTEGER_TYPE   = "integer";

	// database create table SQL string
	private static String mSQLCreateWeiboInfoTable = null;

	// database delete table SQL string
	private static String mSQLDeleteWeiboInfoTable = null;

	/**
	 * Supplied by the caller; this class never opens or closes it, so the caller must keep it open
	 * while the table object is used.
	 */
	private SQLiteDatabase mDBStore;

	/**
	 * constructor
	 * 
	 * @param db
	 *            database
	 */
	public TCGroupTable(SQLiteDatabase db) {
		mDBStore = db;
	}

	/**
	 * get create table SQL string
	 * 
	 * @return SQL string
	 */
	public static String getCreateTableSQLString() {
		// Built only on the first call and returned from the static field afterwards, so the
		// column map below is read just once per process.
		if (mSQLCreateWeiboInfoTable == null) {
			// store the columns and type
			HashMap<String, String> columnNameAndType = new HashMap<String, String>();
			columnNameAndType.put(COLUMN_GROUP_ID, COLUMN_TEXT_TYPE);
				columnNameAndType.put(COLUMN_GROUP_TYPE, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_CONTENT, COLUMN_TEXT_TYPE);
				columnNameAndType.put(COLUMN_GROUP_NAME, COLUMN_TEXT_TYPE);
				columnNameAndType.put(COLUMN_CREATE_UID, COLUMN_TEXT_TYPE);
				columnNameAndType.put(COLUMN_CREATE_NAME, COLUMN_TEXT_TYPE);
				columnNameAndType.put(COLUMN_CREATE_TIME, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_GROUP_LOGO_SMALL, COLUMN_TEXT_TYPE);
				columnNameAndType.put(COLUMN_GROUP_LOGO_LARGE, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_GROUP_ROLE, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_GROUP_MENBER_COUNT, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_GROUP_GETMSG, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_GROUP_IS_JOIN, COLUMN_INTEGER_TYPE);
				columnNameAndType.put(COLUMN_LOGINID, COLUMN_TEXT_TYPE);

			// Produces "primary key(groupid)", so the key is the group id alone, not the (id,
			// type, login) triple that the delete and query methods match on.
			String primary_key = PRIMARY_KEY_TYPE + COLUMN_GROUP_ID + ")";
			// get create table SQL string
			mSQLCreateWeiboInfoTable = TCSqlHelper.formCreateTableSqlString(
					TABLE_NAME, columnNameAndType, primary_key);
		}
		return mSQLCreateWeiboInfoTable;
	}

	/**
	 * get delete table SQL string
	 * 
	 * @return SQL string
	 */
	public static String getDeleteTableSQLString() {
		// Cached the same way as the create statement: formed on the first call, reused after
		// that.
		if (mSQLDeleteWeiboInfoTable == null) {
			// get delete table SQL string
			mSQLDeleteWeiboInfoTable = TCSqlHelper.formDeleteTableSqlString(TABLE_NAME);
		}
		return mSQLDeleteWeiboInfoTable;
	}

	/**
	 * insert multiple groups into database, replacing existing rows
	 * 
	 * @param groupList
	 *            list of groups which want to insert
	 */
	public void insert(List<TCGroup> groupList, int type) {
		// The loop runs over a snapshot taken here, so later changes to groupList do not affect
		// it; a null list fails at addAll before anything is written.
		List<TCGroup> copyList = new ArrayList<TCGroup>();
		copyList.addAll(groupList);
		for (TCGroup group : copyList) {
			ContentValues values = new ContentValues();
			// Unlike the single-group insert, there is no empty-id check here, so each group in
			// the list is written whatever its id.
			values.put(COLUMN_LOGINID, TCChatManager.getInstance().getLoginUid());
			values.put(COLUMN_GROUP_ID, group.getGroupID());
			values.put(COLUMN_CONTENT, group.getGroupDescription());
			values.put(COLUMN_GROUP_NAME, group.getGroupName());
			// The stored type comes from the parameter, not from the group, and it is the same
			// value later matched by deleteGroup, the updates and the queries.
			values.put(COLUMN_GROUP_TYPE, type );
			values.put(COLUMN_CREATE_UID, group.getCreatorID());
			values.put(COLUMN_CREATE_NAME, group.getCreatorName());
			values.put(COLUMN_CREATE_TIME, group.getGroupCreateTime());
			values.put(COLUMN_GROUP_LOGO_SMALL, group.getGroupLogoSmall());
			values.put(COLUMN_GROUP_LOGO_LARGE, group.getGroupLogoLarge());
			values.put(COLUMN_GROUP_ROLE, group.getGroupRole());
			values.put(COLUMN_GROUP_MENBER_COUNT, group.getGroupMenberCount());
			values.put(COLUMN_GROUP_GETMSG, group.getGroupGetMsg());
			values.put(COLUMN_GROUP_IS_JOIN, group.getGroupIsJoin());
			
			// Deleting first turns the insert into a replace for the same id, type and login.
			// Because the key is the id alone, a row with this id under another type or login
			// survives, and insertOrThrow then raises SQLiteConstraintException, which is printed
			// and swallowed.
			deleteGroup(group.getGroupID(), type);
			try {
				// insert into database
				mDBStore.insertOrThrow(TABLE_NAME, null, values);
			}
			catch (SQLiteConstraintException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * insert group into database, replacing an existing row
	 * 
	 * @param group
	 *            group which want to insert
	 */
	public void insert(TCGroup group, int type) {
		// TextUtils.isEmpty is true for both null and "", so groups without an id are skipped
		// silently and nothing is deleted or written.
		if (!TextUtils.isEmpty(group.getGroupID())) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_LOGINID, TCChatManager.getInstance().getLoginUid());
			values.put(COLUMN_GROUP_ID, group.getGroupID());
			values.put(COLUMN_CONTENT, group.getGroupDescription());
			values.put(COLUMN_GROUP_NAME, group.getGroupName());
			values.put(COLUMN_GROUP_TYPE, type );
			values.put(COLUMN_CREATE_UID, group.getCreatorID());
			values.put(COLUMN_CREATE_NAME, group.getCreatorName());
			values.put(COLUMN_CREATE_TIME, group.getGroupCreateTime());
			values.put(COLUMN_GROUP_LOGO_SMALL, group.getGroupLogoSmall());
			values.put(COLUMN_GROUP_LOGO_LARGE, group.getGroupLogoLarge());
			values.put(COLUMN_GROUP_ROLE, group.getGroupRole());
			values.put(COLUMN_GROUP_MENBER_COUNT, group.getGroupMenberCount());
			values.put(COLUMN_GROUP_GETMSG, group.getGroupGetMsg());
			values.put(COLUMN_GROUP_IS_JOIN, group.getGroupIsJoin());
			
			deleteGroup(group.getGroupID(), type);
			try {
				// insert into database
				mDBStore.insertOrThrow(TABLE_NAME, null, values);
			}
			catch (SQLiteConstraintException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * update the get-message setting of a group
	 * 
	 * @param group
	 *            group which want to update
	 */
	public void updateGroupGetMsg(TCGroup group, int type) {
		// Only the get-message column is rewritten. The int type is concatenated into the WHERE
		// text, while id and login are bound as arguments. If no row matches, nothing changes, and
		// the row count returned by update is ignored.
		ContentValues values = new ContentValues();
		values.put(COLUMN_GROUP_GETMSG, group.getGroupGetMsg());
		try {
			
			// update wheres
			mDBStore.update(TABLE_NAME, values, 
					COLUMN_GROUP_TYPE + "=" + type + " AND " + COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(group.getGroupID()), String.valueOf(TCChatManager.getInstance().getLoginUid()) });
			
		}
		catch (SQLiteConstraintException ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * update the name of a group
	 * 
	 * @param group
	 *            group which want to update
	 */
	public void updateGroupName(TCGroup group, int type) {
		// Same matching rule as updateGroupGetMsg: only the name column changes, and only on the
		// row with this type, id and current login.
		ContentValues values = new ContentValues();
		values.put(COLUMN_GROUP_NAME, group.getGroupName());
		try {
			
			// update wheres
			mDBStore.update(TABLE_NAME, values, 
					COLUMN_GROUP_TYPE + "=" + type + " AND " + COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(group.getGroupID()), String.valueOf(TCChatManager.getInstance().getLoginUid()) });
			
		}
		catch (SQLiteConstraintException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * delete group
	 * 
	 * @param groupId
	 *            id of group which want to delete
	 */
	public void deleteGroup(String groupId, int type) {
		// Any exception is caught and printed, so neither the insert methods that call this nor
		// other callers can tell whether the delete happened.
		try {
			String sql = "DELETE FROM " + TABLE_NAME
					+ " WHERE " + COLUMN_GROUP_TYPE + "=" + type + " AND " + COLUMN_GROUP_ID + "=? AND " + COLUMN_LOGINID + "=?";
			
			// String.valueOf turns a null id into the text "null", which then matches only a row
			// whose id holds that text.
			mDBStore.execSQL(sql, new Object[] { String.valueOf(groupId), String.valueOf(TCChatManager.getInstance().getLoginUid()) });
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * query group
	 * 
	 * @param groupId
	 *            id of group which want to query
	 * @return group, or null if not found
	 */
	public TCGroup query(String groupId, int type) {
		// Returns null in three cases: a null cursor, no matching row, or any exception while
		// reading. A caller therefore cannot tell "not found" from "read failed".
		TCGroup weiboInfo = new TCGroup();
		Cursor cursor = null;
		try {
			StringBuilder strPara = new StringBuilder();
			// build query
			strPara.append("SELECT * FROM ").append(TABLE_NAME)
					.append(" WHERE ").append(COLUMN_GROUP_TYPE).append("=").append(type).append(" AND ").append(COLUMN_GROUP_ID).append("=?")
					.append(" AND ").append(COLUMN_LOGINID).append("=?");

			// query group info
			cursor = mDBStore.rawQuery(strPara.toString(),
					new String[] { String.valueOf(groupId), String.valueOf(TCChatManager.getInstance().getLoginUid()) });

			if (cursor == null) {
				return null;
			}

			// moveToFirst puts the cursor on the first match; with the id as primary key there can
			// be at most one row.
			if (!cursor.moveToFirst()) {
				return null;
			}
			
			// The indexes come from SELECT *, so every column created above is present. The type
			// and login columns are matched in the query but never copied back onto the group.
			int idIndex             = cursor.getColumnIndex(COLUMN_GROUP_ID);
			int contentIndex        = cursor.getColumnIndex(COLUMN_CONTENT);
			int nameIndex        = cursor.getColumnIndex(COLUMN_GROUP_NAME);
			int createuidIndex        = cursor.getColumnIndex(COLUMN_CREATE_UID);
			int createnameIndex        = cursor.getColumnIndex(COLUMN_CREATE_NAME);
			int createtimeIndex        = cursor.getColumnIndex(COLUMN_CREATE_TIME);
			int smallLogoIndex        = cursor.getColumnIndex(COLUMN_GROUP_LOGO_SMALL);
			int largeLogoIndex        = cursor.getColumnIndex(COLUMN_GROUP_LOGO_LARGE);
			int roleIndex        = cursor.getColumnIndex(COLUMN_GROUP_ROLE);
			int membercountIndex        = cursor.getColumnIndex(COLUMN_GROUP_MENBER_COUNT);
			int getMsgIndex        = cursor.getColumnIndex(COLUMN_GROUP_GETMSG);
			int isJoinIndex        = cursor.getColumnIndex(COLUMN_GROUP_IS_JOIN);
			

			weiboInfo.setGroupID(cursor.getString(idIndex));
			weiboInfo.setGroupName(cursor.getString(nameIndex));
			weiboInfo.setGroupDescription(cursor.getString(contentIndex));
			weiboInfo.setGroupCreatorID(cursor.getString(createuidIndex));
			weiboInfo.setGroupCreatorName(cursor.getString(createnameIndex));
			// The create time is read as a long, matching its integer column type.
			weiboInfo.setGroupCreateTime(cursor.getLong(createtimeIndex));
			weiboInfo.setGroupLogoSmall(cursor.getString(smallLogoIndex));
			weiboInfo.setGroupLogoLarge(cursor.getString(largeLogoIndex));
			weiboInfo.setGroupRole(cursor.getInt(roleIndex));
			weiboInfo.setGroupMenberCount(cursor.getInt(membercountIndex));
			weiboInfo.setGroupGetMsg(cursor.getInt(getMsgIndex));
			weiboInfo.setGroupIsJoin(cursor.getInt(isJoinIndex));
		}
		catch (Exception e) {
			e.printStackTrace();
			// Clearing the object here stops a half-filled group from reaching the caller when a
			// getter throws partway through.
			weiboInfo = null;
		}
		finally {
			// close cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return weiboInfo;
	}

	/**
	 * query groups of a type
	 * 
	 * @return group list, or null if there is no row
	 */
	public List<TCGroup> queryList(int type) {
		// The list starts empty and is returned even when the query fails, so an exception gives
		// whatever groups were read before it.
		List<TCGroup> weiboInfoList = new ArrayList<TCGroup>();
		Cursor cursor = null;
		try {
			// query group info
			cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " WHERE " + COLUMN_GROUP_TYPE + "=" + type + " AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(TCChatManager.getInstance().getLoginUid()) });
			
			// A null cursor yields the empty list, but no matching rows yields null (next check).
			// Callers must handle both results for "nothing found".
			if (cursor == null) {
				return weiboInfoList;
			}
			
			if (!cursor.moveToFirst()) {
				return null;
			}
			
			int idIndex             = cursor.getColumnIndex(COLUMN_GROUP_ID);
			int contentIndex        = cursor.getColumnIndex(COLUMN_CONTENT);
			int nameIndex        = cursor.getColumnIndex(COLUMN_GROUP_NAME);
			int createuidIndex        = cursor.getColumnIndex(COLUMN_CREATE_UID);
			int createnameIndex        = cursor.getColumnIndex(COLUMN_CREATE_NAME);
			int createtimeIndex        = cursor.getColumnIndex(COLUMN_CREATE_TIME);
			int smallLogoIndex        = cursor.getColumnIndex(COLUMN_GROUP_LOGO_SMALL);
			int largeLogoIndex        = cursor.getColumnIndex(COLUMN_GROUP_LOGO_LARGE);
			int roleIndex        = cursor.getColumnIndex(COLUMN_GROUP_ROLE);
			int membercountIndex        = cursor.getColumnIndex(COLUMN_GROUP_MENBER_COUNT);
			int getMsgIndex        = cursor.getColumnIndex(COLUMN_GROUP_GETMSG);
			int isJoinIndex        = cursor.getColumnIndex(COLUMN_GROUP_IS_JOIN);
			
			// A do-while is used because moveToFirst has already placed the cursor on row one; a
			// while loop starting with moveToNext would skip it. For example, three stored groups
			// of this type give three list entries in cursor order.
			do {
				TCGroup group = new TCGroup();
				group.setGroupID(cursor.getString(idIndex));
				group.setGroupName(cursor.getString(nameIndex));
				group.setGroupDescription(cursor.getString(contentIndex));
				group.setGroupCreatorID(cursor.getString(createuidIndex));
				group.setGroupCreatorName(cursor.getString(createnameIndex));
				group.setGroupCreateTime(cursor.getLong(createtimeIndex));
				group.setGroupLogoSmall(cursor.getString(smallLogoIndex));
				group.setGroupLogoLarge(cursor.getString(largeLogoIndex));
				group.setGroupRole(cursor.getInt(roleIndex));
				group.setGroupMenberCount(cursor.getInt(membercountIndex));
				group.setGroupGetMsg(cursor.getInt(getMsgIndex));
				group.setGroupIsJoin(cursor.getInt(isJoinIndex));
				
				// Each row gets a new TCGroup, so entries in the returned list never share state
				// with each other.
				weiboInfoList.add(group);
				
			} while (cursor.moveToNext());

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			// close cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return weiboInfoList;
	}
}
