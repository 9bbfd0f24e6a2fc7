/*
 * Holds a copy of a user's name, head and extend string for each notification, keyed by
 * notification id, user id and login uid, so a notification can be rebuilt with the user as it was
 * stored. TCNotifyTable.insert calls query to choose between insert and update, and its read
 * methods call query to re-attach the user. Every statement limits rows to the login uid from
 * TCChatManager. The create and drop SQL are built once and cached in static fields.
 */
package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TCNotifyUserTable {
    public final static String TABLE_NAME = "TCNotifyUserTable";
    public final static String COLUMN_USER_NAME = "name";
    public final static String COLUMN_USER_HEAD = "head";
    public final static String COLUMN_EXTEND_STR = "extendStr";
    public final static String COLUMN_INTEGER_TYPE = "integer";
    public final static String COLUMN_TEXT_TYPE = "text";
    public final static String COLUMN_NOTIFY_ID = "notifyID";
    public final static String COLUMN_UID = "uid";
    public final static String COLUMN_LOGIN_ID = "loginId";

    public static final String PRIMARY_KEY_TYPE = "primary key(";
    private static String mSQLCreateTableSql = null;
    private static String mSQLDeleteTableSql = null;
    private SQLiteDatabase mDBStore = null;

    public TCNotifyUserTable(SQLiteDatabase db) {
        mDBStore = db;
    }

    public static String getCreateTableSQLString() {
        if (mSQLCreateTableSql == null) {
            HashMap<String, String> columnNameAndType = new HashMap<>();
            columnNameAndType.put(COLUMN_NOTIFY_ID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_UID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_USER_NAME, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_USER_HEAD, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_LOGIN_ID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_EXTEND_STR, COLUMN_TEXT_TYPE);
            // The composite key lets one user appear under many notifications and accounts, but
            // only once per notification within one account.
            final String primaryKey = "primary key(" + COLUMN_NOTIFY_ID + "," + COLUMN_UID + "," + COLUMN_LOGIN_ID + ")";
            mSQLCreateTableSql = TCSqlHelper.formCreateTableSqlString(TABLE_NAME, columnNameAndType, primaryKey);
        }
        return mSQLCreateTableSql;
    }

    public static String getDeleteTableSQLString() {
        if (mSQLDeleteTableSql == null) {
            mSQLDeleteTableSql = TCSqlHelper.formDeleteTableSqlString(TABLE_NAME);
        }
        return mSQLDeleteTableSql;
    }

    /**
     * Overwrites name, head and extend string on the row matched by the full key. It does nothing
     * when the user id is null or empty. When no row matches, nothing is written and nothing is
     * reported.
     */
    public void update(String notifyID,TCUser tcUser){
        if (tcUser.getUserID() != null && !"".equals(tcUser.getUserID())) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_EXTEND_STR, tcUser.getExtendStr());
            values.put(COLUMN_USER_NAME, tcUser.getName());
            values.put(COLUMN_USER_HEAD, tcUser.getHead());
            try {
                mDBStore.update(TABLE_NAME, values,COLUMN_NOTIFY_ID+"=? AND "+COLUMN_UID + " = ? AND "
                        + COLUMN_LOGIN_ID + "=?"
                        ,new String[]{String.valueOf(notifyID), String.valueOf(tcUser.getUserID()),
                                String.valueOf(TCChatManager.getInstance().getLoginUid())});
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skips users whose id is null or empty. Otherwise it writes a fresh row for the full key.
     */
    public void insert(String notifyID,TCUser tcUser){
        if (tcUser.getUserID() != null && !"".equals(tcUser.getUserID())) {
            ContentValues values = new ContentValues();
            values.put(COLUMN_NOTIFY_ID, notifyID);
            values.put(COLUMN_UID, tcUser.getUserID());
            values.put(COLUMN_LOGIN_ID, TCChatManager.getInstance().getLoginUid());
            values.put(COLUMN_EXTEND_STR, tcUser.getExtendStr());
            values.put(COLUMN_USER_NAME, tcUser.getName());
            values.put(COLUMN_USER_HEAD, tcUser.getHead());
            // Removes any row with the same key first, so the insert acts as a replace and the key
            // constraint is not hit by an existing row.
            delete(notifyID,tcUser);
            try {
                mDBStore.insertOrThrow(TABLE_NAME, null, values);
            } catch (SQLiteConstraintException e) {
                e.printStackTrace();
            }

        }
    }
    /**
     * Requires only a non-null user id, so an empty id still runs the delete. Exceptions are not
     * caught here; TCNotifyTable.deleteByID catches them in its own try block.
     */
    public void delete(String notifyID,TCUser tcUser){
        if (tcUser.getUserID() != null) {
            mDBStore.delete(TABLE_NAME, COLUMN_NOTIFY_ID + "=? AND " + COLUMN_UID + "=? AND "
                    + COLUMN_LOGIN_ID + "=?"
                    , new String[]{String.valueOf(notifyID), String.valueOf(tcUser.getUserID()),
                            String.valueOf(TCChatManager.getInstance().getLoginUid())});
        }
    }

    /**
     * Returns the user from the row matching the full key, or null when none exists or any step
     * throws. The key allows at most one such row.
     */
    public TCUser query(String notifyID,String uid){
        Cursor cursor = null;
        // Allocated up front but returned only after a row has been copied into it.
        TCUser tcUser = new TCUser();
        try {
            cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME
                    + " WHERE " + COLUMN_NOTIFY_ID + "=? AND "
                    + COLUMN_UID + "=? AND "
                    + COLUMN_LOGIN_ID + "=?"
                    , new String[]{String.valueOf(notifyID), String.valueOf(uid),
                            String.valueOf(TCChatManager.getInstance().getLoginUid())});
            if (cursor == null) {
                return null;
            } else {
                if (!cursor.moveToFirst()) {
                    return null;
                }
            }
            final int columnIndexUId = cursor.getColumnIndex(COLUMN_UID);
            final int columnIndexName = cursor.getColumnIndex(COLUMN_USER_NAME);
            final int columnIndexHead = cursor.getColumnIndex(COLUMN_USER_HEAD);
            final int columnIndexExtendStr = cursor.getColumnIndex(COLUMN_EXTEND_STR);
            tcUser.setUserID(cursor.getString(columnIndexUId));
            tcUser.setExtendStr(cursor.getString(columnIndexExtendStr));
            tcUser.setName(cursor.getString(columnIndexName));
            tcUser.setHead(cursor.getString(columnIndexHead));

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return tcUser;
    }
    /**
     * Lists user rows for the current account across all notifications, so the same user can
     * appear once per notification. The result is an empty list when no cursor is returned, null
     * when there are no rows, and the entries read so far if an exception occurs.
     */
    public List<TCUser> queryList(){
        Cursor cursor = null;
        List<TCUser> tcUsers = new ArrayList<TCUser>();
        try {
            cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME
                + " WHERE "
                + COLUMN_LOGIN_ID + "=?"
                , new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid())});
            if (cursor == null) {
                return tcUsers;
            } else {
                if (!cursor.moveToFirst()) {
                    return null;
                }
            }
            final int columnIndexUId = cursor.getColumnIndex(COLUMN_UID);
            final int columnIndexName = cursor.getColumnIndex(COLUMN_USER_NAME);
            final int columnIndexHead = cursor.getColumnIndex(COLUMN_USER_HEAD);
            final int columnIndexExtendStr = cursor.getColumnIndex(COLUMN_EXTEND_STR);
            do{
                TCUser tcUser = new TCUser();
                tcUser.setUserID(cursor.getString(columnIndexUId));
                tcUser.setExtendStr(cursor.getString(columnIndexExtendStr));
                tcUser.setName(cursor.getString(columnIndexName));
                tcUser.setHead(cursor.getString(columnIndexHead));
                tcUsers.add(tcUser);
            }
            while(cursor.moveToNext());
            return tcUsers;

        } catch (Exception e) {
            e.printStackTrace();
            return tcUsers;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
