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
 * table of groups attached to notifications
 */
public class TCNotifyRoomTable {
	/**
	 * Rows are keyed by notification id, group id and login id together, so the same group can be
	 * stored once for each notification and account.
	 */
	public static final String TABLE_NAME        = "TCNotifyRoomTable";
	public static final String COLUMN_NOTIFY_ID  = "notifyID";
	public static final String COLUMN_ID	       = "id";
	public static final String COLUMN_LOGIN_ID		= "loginId";
	public static final String COLUMN_ATTACH_NAME  = "attachName";
	public static final String COLUMN_SAMLL_FACE   = "samlllogo";
	public static final String COLUMN_ATTACH_CONTENT = "attachContent";
	// database table primary key type
	public static final String PRIMARY_KEY_TYPE   = "primary key(";

	// database content type
	public static final String COLUMN_TEXT_TYPE      = "text";
	public static final String COLUMN_INTEGER_TYPE   = "integer";

	// database create table SQL string
	private static String mSQLCreateWeiboInfoTable = null;

	// database delete table SQL string
	private static String mSQLDeleteWeiboInfoTable = null;

	private SQLiteDatabase mDBStore;

	/**
	 * constructor
	 * 
	 * @param db
	 *            database
	 */
	public TCNotifyRoomTable(SQLiteDatabase db) {
		mDBStore = db;
	}

	/**
	 * get create table SQL string
	 * 
	 * @return SQL string
	 */
	public static String getCreateTableSQLString() {
		// The SQL string is built once and kept in a static field; column changes here only take
		// effect after the process restarts.
		if (mSQLCreateWeiboInfoTable == null) {
			// store the columns and type
			HashMap<String, String> columnNameAndType = new HashMap<String, String>();
			columnNameAndType.put(COLUMN_NOTIFY_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_LOGIN_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_ATTACH_NAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_SAMLL_FACE, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_ATTACH_CONTENT, COLUMN_TEXT_TYPE);
			// With a three-column key, a second insert for the same notification, group and login
			// id fails unless the old row is deleted first.
			String primary_key = PRIMARY_KEY_TYPE + COLUMN_NOTIFY_ID + "," + COLUMN_ID + "," + COLUMN_LOGIN_ID +  ")";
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
		if (mSQLDeleteWeiboInfoTable == null) {
			// get delete table SQL string
			mSQLDeleteWeiboInfoTable = TCSqlHelper
					.formDeleteTableSqlString(TABLE_NAME);
		}
		return mSQLDeleteWeiboInfoTable;
	}

	/**
	 * Only the name, small logo and description change; the row must already exist for this
	 * notification, group id and login id.
	 */
	public void update(String notifyID, TCGroup group) {
		// A group with an empty or null id is ignored.
		if (!TextUtils.isEmpty(group.getGroupID())) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_ATTACH_NAME, group.getGroupName());
			values.put(COLUMN_SAMLL_FACE, group.getGroupLogoSmall());
			values.put(COLUMN_ATTACH_CONTENT, group.getGroupDescription());			
			
			try {
				// update database
				mDBStore.update(TABLE_NAME, values, COLUMN_NOTIFY_ID + "=? AND "
								+ COLUMN_ID + " = ? AND " + COLUMN_LOGIN_ID + "=?",
								new String[] { String.valueOf(notifyID), String.valueOf(group.getGroupID()),
										String.valueOf(TCChatManager.getInstance().getLoginUid()) });
			}
			catch (SQLiteConstraintException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * insert group of a notification into database, replacing an existing row
	 * 
	 * @param group
	 *            group which want to insert
	 */
	public void insert(String notifyID, TCGroup group) {
		if (!TextUtils.isEmpty(group.getGroupID())) {
			ContentValues values = new ContentValues();
			values.put(COLUMN_ID, group.getGroupID());
			values.put(COLUMN_NOTIFY_ID, notifyID);
			values.put(COLUMN_LOGIN_ID, TCChatManager.getInstance().getLoginUid());
			values.put(COLUMN_ATTACH_NAME, group.getGroupName());
			values.put(COLUMN_SAMLL_FACE, group.getGroupLogoSmall());
			values.put(COLUMN_ATTACH_CONTENT, group.getGroupDescription());
			
			// The row for this notification, group and login id is deleted first so the insert
			// replaces it instead of hitting the primary key.
			delete(notifyID, group);
			try {
				// insert into database
				mDBStore.insertOrThrow(TABLE_NAME, null, values);
			}
			catch (SQLiteConstraintException ex) {
				// A constraint failure is only printed, so after the delete above the notification
				// can be left with no row for this group.
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * delete group of a notification
	 * 
	 * @param group
	 *            group which want to delete
	 */
	public void delete(String notifyID, TCGroup group) {
		// An empty or null group id removes nothing. Unlike the other methods, a database error
		// here is not caught and reaches the caller.
		if (!TextUtils.isEmpty(group.getGroupID())) {
			mDBStore.delete(TABLE_NAME,
					COLUMN_NOTIFY_ID + "=? AND " + COLUMN_ID + "=? AND " + COLUMN_LOGIN_ID + "=?",
					new String[] { String.valueOf(notifyID), String.valueOf(group.getGroupID()),
							String.valueOf(TCChatManager.getInstance().getLoginUid()) });
		}
	}

	/**
	 * query group of a notification
	 * 
	 * @param id
	 *            id of group which want to query
	 * @return group, or null if not found
	 */
	public TCGroup query(String notifyID, String id) {
		// The group is created up front so that a caught exception can set the result to null.
		TCGroup group = new TCGroup();
		Cursor cursor = null;
		try {
			// query group info
			cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " WHERE " + COLUMN_NOTIFY_ID + "=? AND " + COLUMN_ID + "=? AND "
					+ COLUMN_LOGIN_ID + "=?",
					new String[] { String.valueOf(notifyID), String.valueOf(id),
							String.valueOf(TCChatManager.getInstance().getLoginUid()) });
			
			if (cursor == null) {
				return null;
			}

			// No matching row gives null instead of an empty group.
			if (!cursor.moveToFirst()) {
				return null;
			}

			int idIndex             = cursor.getColumnIndex(COLUMN_ID);
			int attachNameIndex     = cursor.getColumnIndex(COLUMN_ATTACH_NAME);
			int attachFaceIndex        = cursor.getColumnIndex(COLUMN_SAMLL_FACE);
			int attachContentIndex        = cursor.getColumnIndex(COLUMN_ATTACH_CONTENT);

			// Only the id, name, small logo and description are filled; the other group fields
			// keep their defaults.
			group.setGroupID(cursor.getString(idIndex));
			group.setGroupName(cursor.getString(attachNameIndex));
			group.setGroupLogoSmall(cursor.getString(attachFaceIndex));
			group.setGroupDescription(cursor.getString(attachContentIndex));
		}
		catch (Exception e) {
			e.printStackTrace();
			group = null;
		}
		finally {
			// close cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return group;
	}

	/**
	 * query groups of all notifications of the logged-in user
	 * 
	 * @return group list, or null if there is no row
	 */
	public List<TCGroup> queryList() {
		// Callers must handle two results: the list, which is empty on a null cursor or a read
		// failure and can be partial after one, and null when the login id has no row.
		List<TCGroup> groupList = new ArrayList<TCGroup>();
		Cursor cursor = null;
		try {
			// query group info
			cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " WHERE " + COLUMN_LOGIN_ID + "=?",
					new String[] { String.valueOf(TCChatManager.getInstance().getLoginUid()) });

			if (cursor == null) {
				return groupList;
			}

			if (cursor.moveToFirst()) {
				int idIndex             = cursor.getColumnIndex(COLUMN_ID);
				int attachNameIndex     = cursor.getColumnIndex(COLUMN_ATTACH_NAME);
				int attachFaceIndex        = cursor.getColumnIndex(COLUMN_SAMLL_FACE);
				int attachContentIndex        = cursor.getColumnIndex(COLUMN_ATTACH_CONTENT);
				
				do{
					TCGroup group = new TCGroup();
					group.setGroupID(cursor.getString(idIndex));
					group.setGroupName(cursor.getString(attachNameIndex));
					group.setGroupLogoSmall(cursor.getString(attachFaceIndex));
					group.setGroupDescription(cursor.getString(attachContentIndex));
					groupList.add(group);
				} while (cursor.moveToNext());
				// The list is returned from inside the try; the finally block still closes the
				// cursor before the method returns.
				return groupList;
			}
		}
		catch (Exception e) {
			e.printStackTrace();
			return groupList;
		}
		finally {
			// close cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		// Reached only when the query matched no row.
		return null;
	}

}
