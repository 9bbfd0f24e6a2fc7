/*
 * Keeps a per-login cache of simple user profiles in one SQLite table, using an open database
 * handed to the constructor. The static builders produce the table's create and drop SQL once and
 * keep it in static fields. Every insert stamps the row with the current login uid from
 * TCChatManager. Deletes, updates and queries match on both uid and that login uid, so each login
 * sees only its own rows. Inserts delete any existing row for the same uid and login before
 * writing, so storing a user replaces it, and query reads one row back into a TCUserSimple or
 * returns null.
 */
package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCUserSimple;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TCUserSimpleTable {
	public static final String COLUMN_INTEGER_TYPE = "integer";
	public static final String COLUMN_TEXT_TYPE = "text";
	/**
	 * Prefix of the key clause; getCreateTableSQLString appends the column name and the closing
	 * parenthesis, giving "primary key(uid)".
	 */
	public static final String PRIMARY_KEY_TYPE = "primary key(";

	public static final String TABLE_NAME = "TCUserSimpleTable";
	public static final String COLUMN_USER_ID = "uid";
	public static final String COLUMN_USER_PHONE = "phone";
	public static final String COLUMN_USER_NICKNAME = "nickname";
	public static final String COLUMN_USER_LOGO_SMALL = "headsmall";
	public static final String COLUMN_USER_LOGO_LARGE = "headlarge";
	public static final String COLUMN_USER_ISFRIEND = "isfriend";
	public static final String COLUMN_USER_GETMSG = "getMsg";
	public static final String COLUMN_USER_ONTOP = "ontop";
	public static final String COLUMN_CREATE_TIME = "createTime";
	public static final String COLUMN_LOGINID = "loginID";

	/**
	 * Both SQL strings are built on first request and reused after that, so the helper runs once
	 * per process for each.
	 */
	private static String mSQLCreateWeiboInfoTable = null;
	private static String mSQLDeleteWeiboInfoTable = null;
	private SQLiteDatabase mDBStore;

	public TCUserSimpleTable(SQLiteDatabase sqlLiteDatabase) {
		mDBStore = sqlLiteDatabase;
	}

	/**
	 * Maps each column to its SQL type and passes the map with a key clause on uid alone to
	 * TCSqlHelper; loginID is an ordinary text column, not part of the key.
	 */
	public static String getCreateTableSQLString() {
		if (mSQLCreateWeiboInfoTable == null) {
			HashMap<String, String> columnNameAndType = new HashMap<String, String>();
			columnNameAndType.put(COLUMN_USER_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_USER_PHONE, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_USER_NICKNAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_USER_LOGO_SMALL, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_USER_LOGO_LARGE, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_USER_ISFRIEND, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_USER_GETMSG, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_USER_ONTOP, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_CREATE_TIME, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_LOGINID, COLUMN_TEXT_TYPE);
			String primary_key = PRIMARY_KEY_TYPE + COLUMN_USER_ID + ")";
			mSQLCreateWeiboInfoTable = TCSqlHelper.formCreateTableSqlString(
					TABLE_NAME, columnNameAndType, primary_key);
		}
		return mSQLCreateWeiboInfoTable;
	}

	public static String getDeleteTableSQLString() {
		if (mSQLDeleteWeiboInfoTable == null) {
			mSQLDeleteWeiboInfoTable = TCSqlHelper
					.formDeleteTableSqlString(TABLE_NAME);
		}
		return mSQLDeleteWeiboInfoTable;
	}

	/**
	 * Copies the input into a new list before looping, so the loop walks a snapshot of the
	 * caller's list. Unlike the single-user insert, this does not check for an empty uid. Each
	 * user costs one delete and one insert, and no transaction is opened here.
	 */
	public void insert(List<TCUserSimple> users) {
		List<TCUserSimple> userList = new ArrayList<TCUserSimple>();
		userList.addAll(users);
		for (TCUserSimple user : userList) {
			ContentValues allPromotionInfoValues = new ContentValues();
			allPromotionInfoValues.put(COLUMN_LOGINID, TCChatManager
					.getInstance().getLoginUid());
			allPromotionInfoValues
					.put(COLUMN_USER_ID, user.getUid());
			allPromotionInfoValues.put(COLUMN_USER_PHONE, user.getPhone());
			allPromotionInfoValues.put(COLUMN_USER_NICKNAME,
					user.getNickname());
			allPromotionInfoValues.put(COLUMN_USER_LOGO_SMALL,
					user.getHeadsmall());
			allPromotionInfoValues.put(COLUMN_USER_LOGO_LARGE,
					user.getHeadlarge());
			allPromotionInfoValues.put(COLUMN_USER_ISFRIEND, user.getIsfriend());
			allPromotionInfoValues.put(COLUMN_USER_GETMSG, user.getGetMsg());
			allPromotionInfoValues.put(COLUMN_USER_ONTOP, user.getOnTop());
			allPromotionInfoValues.put(COLUMN_CREATE_TIME,
					user.getCreatetime());
			// Removing the existing row for this uid and login first makes the insert a
			// replacement instead of a second copy.
			deleteUser(user.getUid());
			try {
				mDBStore.insertOrThrow(TABLE_NAME, null, allPromotionInfoValues);
			} catch (SQLiteConstraintException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * TextUtils.isEmpty is true for both null and "", so users without a uid are ignored and
	 * nothing is written or deleted.
	 */
	public void insert(TCUserSimple user) {
		if (!TextUtils.isEmpty(user.getUid())) {
			ContentValues allPromotionInfoValues = new ContentValues();
			allPromotionInfoValues.put(COLUMN_LOGINID, TCChatManager
					.getInstance().getLoginUid());
			allPromotionInfoValues
					.put(COLUMN_USER_ID, user.getUid());
			allPromotionInfoValues.put(COLUMN_USER_PHONE, user.getPhone());
			allPromotionInfoValues.put(COLUMN_USER_NICKNAME,
					user.getNickname());
			allPromotionInfoValues.put(COLUMN_USER_LOGO_SMALL,
					user.getHeadsmall());
			allPromotionInfoValues.put(COLUMN_USER_LOGO_LARGE,
					user.getHeadlarge());
			allPromotionInfoValues.put(COLUMN_USER_ISFRIEND, user.getIsfriend());
			allPromotionInfoValues.put(COLUMN_USER_GETMSG, user.getGetMsg());
			allPromotionInfoValues.put(COLUMN_USER_ONTOP, user.getOnTop());
			allPromotionInfoValues.put(COLUMN_CREATE_TIME,
					user.getCreatetime());
			deleteUser(user.getUid());
			try {
				mDBStore.insertOrThrow(TABLE_NAME, null, allPromotionInfoValues);
			} catch (SQLiteConstraintException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Changes only the getMsg column of the row matching uid and current login. If no such row
	 * exists, nothing is updated and no row is created.
	 */
	public void updateUserGetMsg(TCUserSimple user) {
		ContentValues allPromotionInfoValues = new ContentValues();
		allPromotionInfoValues.put(COLUMN_USER_GETMSG, user.getGetMsg());
		try {
			mDBStore.update(TABLE_NAME, allPromotionInfoValues, COLUMN_USER_ID
					+ "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(user.getUid()),
							String.valueOf(TCChatManager.getInstance().getLoginUid()) });
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same pattern as updateUserGetMsg, writing only the ontop column.
	 */
	public void updateUserOnTop(TCUserSimple user) {
		ContentValues allPromotionInfoValues = new ContentValues();
		allPromotionInfoValues.put(COLUMN_USER_ONTOP, user.getOnTop());
		try {
			mDBStore.update(TABLE_NAME, allPromotionInfoValues, COLUMN_USER_ID
					+ "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(user.getUid()),
							String.valueOf(TCChatManager.getInstance().getLoginUid()) });
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds id and login uid as parameters. String.valueOf turns a null id into the text "null",
	 * which then only matches a row whose uid is literally that string. Any exception is printed
	 * and swallowed, so callers cannot tell whether the delete worked.
	 */
	public void deleteUser(String id) {
		try {
			String execSql = "DELETE FROM " + TABLE_NAME + " WHERE "
					+ COLUMN_USER_ID + "=? AND " + COLUMN_LOGINID + "=?";
			mDBStore.execSQL(execSql, new Object[] { String.valueOf(id),
					String.valueOf(TCChatManager.getInstance().getLoginUid()) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no row matches or when anything throws; otherwise it returns a new
	 * TCUserSimple filled from the row.
	 */
	public TCUserSimple query(String userid) {
		TCUserSimple user = new TCUserSimple();
		Cursor cursor = null;
		try {
			cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME
					+ " WHERE " + COLUMN_USER_ID + "=? AND "
					+ COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(userid),
							String.valueOf(TCChatManager.getInstance().getLoginUid()) });
			// Returning from inside the try still runs the finally block, so the cursor is closed
			// on every path.
			if (cursor == null) {
				return null;
			}
			// Only the first matching row is read; moveToFirst returns false for an empty result.
			if (!cursor.moveToFirst()) {
				return null;
			}
			// The loginID column is not read back, since the query already restricts rows to the
			// current login.
			int indexUserId = cursor
					.getColumnIndex(COLUMN_USER_ID);
			int indexUserPhone = cursor
					.getColumnIndex(COLUMN_USER_PHONE);
			int indexUserNickname = cursor
					.getColumnIndex(COLUMN_USER_NICKNAME);
			int indexUserLogoSmall = cursor
					.getColumnIndex(COLUMN_USER_LOGO_SMALL);
			int indexUserLogoLarge = cursor
					.getColumnIndex(COLUMN_USER_LOGO_LARGE);
			int indexUserIsFriend = cursor
					.getColumnIndex(COLUMN_USER_ISFRIEND);
			int indexUserGetMsg = cursor.getColumnIndex(COLUMN_USER_GETMSG);
			int indexUserOntop = cursor.getColumnIndex(COLUMN_USER_ONTOP);
			int indexCreateTime = cursor.getColumnIndex(COLUMN_CREATE_TIME);

			user.setUid(cursor
					.getString(indexUserId));
			user.setPhone(cursor.getString(indexUserPhone));
			user.setNickname(cursor.getString(indexUserNickname));
			user.setHeadsmall(cursor.getString(indexUserLogoSmall));
			user.setHeadlarge(cursor.getString(indexUserLogoLarge));
			user.setIsfriend(cursor.getInt(indexUserIsFriend));
			user.setGetMsg(cursor.getInt(indexUserGetMsg));
			user.setOnTop(cursor.getInt(indexUserOntop));
			// createTime is stored as an integer column and read back as a long.
			user.setCreatetime(cursor.getLong(indexCreateTime));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return user;
	}
}
