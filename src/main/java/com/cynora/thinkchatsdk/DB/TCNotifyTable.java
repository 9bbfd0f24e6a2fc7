/*
 * Stores notification records in SQLite, one row per notification id, each stamped with the login
 * uid from TCChatManager so that every read and write only touches the current account's rows. The
 * user and room attached to a notification are not stored in these rows: they go to
 * TCNotifyUserTable and TCNotifyRoomTable, keyed by notification id. insert writes those side rows
 * before the main row, and the read methods rebuild each TCNotifyVo from a row and then re-attach
 * its user and room by looking them up again. The create and drop statements are built on first
 * request and cached in static fields; each instance only wraps the database handle it is given.
 */
package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TCNotifyTable {

    public static final String TABLE_NAME = "TCNotifyTable";
    public static final String COLUMN_ID = "id";
    public static final String COLUMN_TYPE = "type";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_USERID = "userID";
    public static final String COLUMN_ROOMID = "roomID";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_READ_STATE = "read_state";
    public static final String COLUMN_PROCESSED = "processed";
    public static final String COLUMN_LOGINID = "loginID";
    public final static String COLUMN_EXTEND = "extend";
    public final static String COLUMN_INTEGER_TYPE = "integer";
    public final static String COLUMN_TEXT_TYPE = "text";
    public final static String PRIMARY_KEY_TYPE = "primary key(";
    /**
     * Cached CREATE TABLE text, null until getCreateTableSQLString first runs and then shared by
     * every instance.
     */
    private static String mSQLCreateTableSql = null;
    private static String mSQLDeleteTableSql = null;
    /**
     * Database handle that this class uses and also passes to the helper tables it creates inside
     * insert, deleteByID and the query methods.
     */
    private SQLiteDatabase mDBStore = null;

    public TCNotifyTable(SQLiteDatabase db) {
        mDBStore = db;
    }

    /**
     * Builds the statement from a column-to-type map and a key on id alone. Because the key is
     * only id, a second row with an id already present collides even when its loginID differs, and
     * insert then returns false.
     */
    public static String getCreateTableSQLString() {
        if (mSQLCreateTableSql == null) {
            HashMap<String, String> columnNameAndType = new HashMap<>();
            columnNameAndType.put(COLUMN_ID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_TYPE, COLUMN_INTEGER_TYPE);
            columnNameAndType.put(COLUMN_CONTENT, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_USERID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_ROOMID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_TIME, COLUMN_INTEGER_TYPE);
            columnNameAndType.put(COLUMN_READ_STATE, COLUMN_INTEGER_TYPE);
            columnNameAndType.put(COLUMN_PROCESSED, COLUMN_INTEGER_TYPE);
            columnNameAndType.put(COLUMN_USERID, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_EXTEND, COLUMN_TEXT_TYPE);
            columnNameAndType.put(COLUMN_LOGINID, COLUMN_TEXT_TYPE);
            final String primaryKey = "primary key(" + "id)";
            mSQLCreateTableSql = TCSqlHelper.formCreateTableSqlString(TABLE_NAME, columnNameAndType, primaryKey);
        }
        return mSQLCreateTableSql;
    }

    /**
     * Builds the drop statement once through TCSqlHelper and returns the cached text after that.
     */
    public static String getDeleteTableSQLString() {
        if (mSQLDeleteTableSql == null) {
            mSQLDeleteTableSql = TCSqlHelper.formDeleteTableSqlString(TABLE_NAME);
        }
        return mSQLDeleteTableSql;
    }

    /**
     * Returns true only when the main row is stored. The user and room side rows are written first
     * and stay written even if the main insert then fails, for example with an id that is already
     * present.
     */
    public boolean insert(TCNotifyVo notify) {
        boolean result = false;
        TCNotifyUserTable notifyUserTable = new TCNotifyUserTable(mDBStore);
        TCNotifyRoomTable notifyRoomTable = new TCNotifyRoomTable(mDBStore);
        // Looks up the side row by (notification id, user id). If none exists it is inserted,
        // otherwise it is overwritten with the user carried by the VO. Both helper calls do
        // nothing when that user's id is null or empty.
        if (!TextUtils.isEmpty(notify.getUserId())) {
            TCUser user = notifyUserTable.query(notify.getNotifyID(), notify.getUserId());
            if (user == null) {
                TCUser tcUser = notify.getUser();
                notifyUserTable.insert(notify.getNotifyID(), tcUser);
            } else {
                TCUser tcUser = notify.getUser();
                notifyUserTable.update(notify.getNotifyID(), tcUser);
            }
        }
        // The room side row follows the same lookup, then insert or update, as the user row above.
        if (!TextUtils.isEmpty(notify.getRoomID())) {
            TCGroup room = notifyRoomTable.query(notify.getNotifyID(), notify.getRoomID());
            if (room == null) {
                TCGroup tcRoom = notify.getRoom();
                notifyRoomTable.insert(notify.getNotifyID(), notify.getRoom());
            } else {
                TCGroup tmpRom = notify.getRoom();
                notifyRoomTable.update(notify.getNotifyID(), tmpRom);
            }
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, notify.getNotifyID());
        values.put(COLUMN_TYPE, notify.getType());
        values.put(COLUMN_CONTENT, notify.getContent());
        values.put(COLUMN_USERID, notify.getUserId());
        values.put(COLUMN_ROOMID, notify.getRoomID());
        values.put(COLUMN_TIME, notify.getTime());
        values.put(COLUMN_PROCESSED, notify.getProcessed());
        values.put(COLUMN_READ_STATE, notify.getNotifyReadState());
        // The current login uid scopes the row. Every query, update and delete in this class
        // filters on it.
        values.put(COLUMN_LOGINID, TCChatManager.getInstance().getLoginUid());
        values.put(COLUMN_EXTEND, notify.getExtendStr());
        try {
            // insertOrThrow raises SQLiteConstraintException where insert would return -1, so a
            // clash on id becomes a false result. Other exceptions are not caught here and reach
            // the caller.
            mDBStore.insertOrThrow(TABLE_NAME, null, values);
            result = true;
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Changes only the processed and read-state columns of the row matched by id and login uid.
     * The affected-row count is ignored, so the method also returns true when no row matched.
     */
    public boolean update(TCNotifyVo notify) {
        boolean result = false;
        ContentValues values = new ContentValues();
        values.put(COLUMN_PROCESSED, notify.getProcessed());
        values.put(COLUMN_READ_STATE, notify.getNotifyReadState());
        try {
            mDBStore.update(TABLE_NAME, values, COLUMN_ID + " = ? AND " + COLUMN_LOGINID + "=?",
                    new String[]{String.valueOf(notify.getNotifyID()),
                            String.valueOf(TCChatManager.getInstance().getLoginUid())});
            result = true;
        } catch (SQLiteConstraintException e) {
            e.printStackTrace();
            result = false;
        }
        return result;

    }

    /**
     * Removes every row of this account with the same type, user id and time, whatever its id, so
     * one call can delete several rows. Side user and room rows are left in place. The method
     * returns false only when an exception is thrown.
     */
    public boolean delete(TCNotifyVo notify) {
        boolean result = true;
        try {
            // Type and time are written into the SQL as quoted literals, while the login and user
            // ids are bound through the argument array. The order of the array follows the order
            // of the two placeholders.
            mDBStore.delete(TABLE_NAME, COLUMN_TYPE + " = '" + notify.getType() + "'" + " AND " + COLUMN_LOGINID + "=? AND "
                    + COLUMN_USERID + "=? AND " + COLUMN_TIME + "='" + notify.getTime() + "'",
                    new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid()),
                            String.valueOf(notify.getUserId())});
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Removes the user and room side rows that the VO carries, then the main row matched by id and
     * login uid. All three deletes share one try block and run without a transaction, so a failure
     * after the first delete leaves that earlier delete in effect.
     */
    public boolean deleteByID(TCNotifyVo notify) {
        boolean result = true;
        try {
            TCNotifyUserTable notifyUserTable = new TCNotifyUserTable(mDBStore);
            if (notify.getUser() != null) {
                TCUser tcUser = notify.getUser();
                notifyUserTable.delete(notify.getNotifyID(), tcUser);
            }
            TCNotifyRoomTable notifyRoomTable = new TCNotifyRoomTable(mDBStore);
            if (notify.getRoom() != null) {
                TCGroup tcRoom = notify.getRoom();
                notifyRoomTable.delete(notify.getNotifyID(), tcRoom);
            }

            mDBStore.delete(TABLE_NAME, COLUMN_ID + " = ? AND " + COLUMN_LOGINID + "=?",
                    new String[]{String.valueOf(notify.getNotifyID()),
                            String.valueOf(TCChatManager.getInstance().getLoginUid())});
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Removes this account's unprocessed rows (processed = 0) for the same user and type, across
     * all rooms and times. Processed rows and the side user and room rows are kept.
     */
    public boolean deleteSame(TCNotifyVo notify) {
        boolean result = true;
        try {
            mDBStore.delete(TABLE_NAME, COLUMN_LOGINID + "=? AND " + COLUMN_USERID + "=? AND "
                    + COLUMN_TYPE + "=" + notify.getType() + " AND " + COLUMN_PROCESSED + "=" + 0,
                    new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid()),
                            String.valueOf(notify.getUserId())});
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Returns the newest row for this account matching room, user and type, or null when none
     * match or any step throws. A null room id matches rows stored without a room; String.valueOf
     * turns a null user id into the text "null", which matches only rows holding that text.
     */
    public TCNotifyVo query(TCNotifyVo notify) {
        Cursor cursor = null;
        List<TCNotifyVo> allInfo = new ArrayList<>();
        try {
            // A comparison with NULL using "=" never matches in SQL, so IS NULL is used instead.
            // The bound array then drops the room argument, which keeps the two remaining
            // placeholders lined up with their values.
            final boolean noRoom = notify.getRoomID() == null;
            // Rows are sorted newest first, so index 0 of the list built below is the most recent
            // match. Every matching row is still read and wrapped.
            cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_LOGINID + "=? AND " + COLUMN_ROOMID + (noRoom ? " IS NULL" : "=?") + " AND " + COLUMN_USERID + "=? AND " + COLUMN_TYPE + "=" + notify.getType() + " ORDER BY " + COLUMN_TIME + " DESC ",
                    noRoom ? new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid()),
                            String.valueOf(notify.getUserId())}
                            : new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid()),
                            String.valueOf(notify.getRoomID()), String.valueOf(notify.getUserId())});
            if (cursor == null) {
                return null;
            } else {
                if (!cursor.moveToFirst()) {
                    return null;
                }
            }
            // Column indexes are resolved once, before the loop, and reused for every row.
            final int columnIndexID = cursor.getColumnIndex(COLUMN_ID);
            final int columnIndexType = cursor.getColumnIndex(COLUMN_TYPE);
            final int columnIndexContent = cursor.getColumnIndex(COLUMN_CONTENT);
            final int columnIndexUserID = cursor.getColumnIndex(COLUMN_USERID);
            final int columnIndexTime = cursor.getColumnIndex(COLUMN_TIME);
            final int columnIndexProcessed = cursor.getColumnIndex(COLUMN_PROCESSED);
            final int columnIndexRoomID = cursor.getColumnIndex(COLUMN_ROOMID);
            final int columnIndexReadState = cursor.getColumnIndex(COLUMN_READ_STATE);
            final int columnIndexExtend = cursor.getColumnIndex(COLUMN_EXTEND);
            do {
                TCNotifyVo friendNotify = new TCNotifyVo();
                friendNotify.setType(cursor.getInt(columnIndexType));
                friendNotify.setContent(cursor.getString(columnIndexContent));
                friendNotify.setUserId(cursor.getString(columnIndexUserID));
                friendNotify.setProcessed(cursor.getInt(columnIndexProcessed));
                friendNotify.setTime(cursor.getLong(columnIndexTime));
                friendNotify.setNotifyID(cursor.getString(columnIndexID));
                friendNotify.setRoomID(cursor.getString(columnIndexRoomID));
                friendNotify.setNotifyReadState(cursor.getInt(columnIndexReadState));
                // Re-attaches the user from the side table. That lookup yields null when no side
                // row exists for this notification and user.
                if (!TextUtils.isEmpty(friendNotify.getUserId())) {
                    TCNotifyUserTable notifyUserTable = new TCNotifyUserTable(mDBStore);
                    friendNotify.setUser(notifyUserTable.query(friendNotify.getNotifyID(), friendNotify.getUserId()));
                }
                if (!TextUtils.isEmpty(friendNotify.getRoomID())) {
                    TCNotifyRoomTable notifyRoomTable = new TCNotifyRoomTable(mDBStore);
                    friendNotify.setRoom(notifyRoomTable.query(friendNotify.getNotifyID(), friendNotify.getRoomID()));
                    // Replaces the stored room id with the loaded group's id. If no room side row
                    // exists, getRoom() is null, the call on it throws, and the catch below turns
                    // the whole result into null.
                    friendNotify.setRoomID(friendNotify.getRoom().getGroupID());
                }
                friendNotify.setExtendStr(cursor.getString(columnIndexExtend));
                allInfo.add(friendNotify);
            } while (cursor.moveToNext());
            if (allInfo.size() == 0) {
                return null;
            }
            return allInfo.get(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit path, including the early returns, so the cursor is always
            // closed.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns every row of the current account, newest first, each with its user and room
     * re-attached. The result is an empty list when rawQuery gives no cursor, null when there are
     * no rows, and the rows read so far when an exception stops the loop midway.
     */
    public List<TCNotifyVo> query() {
        Cursor cursor = null;
        List<TCNotifyVo> allInfo = new ArrayList<>();
        try {
            cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_LOGINID + "=? ORDER BY " + COLUMN_TIME + " DESC ",
                    new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid())});
            if (cursor == null) {
                return allInfo;
            } else {
                if (!cursor.moveToFirst()) {
                    return null;
                }
            }
            final int columnIndexID = cursor.getColumnIndex(COLUMN_ID);
            final int columnIndexType = cursor.getColumnIndex(COLUMN_TYPE);
            final int columnIndexContent = cursor.getColumnIndex(COLUMN_CONTENT);
            final int columnIndexUserID = cursor.getColumnIndex(COLUMN_USERID);
            final int columnIndexTime = cursor.getColumnIndex(COLUMN_TIME);
            final int columnIndexProcessed = cursor.getColumnIndex(COLUMN_PROCESSED);
            final int columnIndexRoomID = cursor.getColumnIndex(COLUMN_ROOMID);
            final int columnIndexReadState = cursor.getColumnIndex(COLUMN_READ_STATE);
            final int columnIndexExtend = cursor.getColumnIndex(COLUMN_EXTEND);
            do {
                TCNotifyVo friendNotify = new TCNotifyVo();
                friendNotify.setType(cursor.getInt(columnIndexType));
                friendNotify.setContent(cursor.getString(columnIndexContent));
                friendNotify.setUserId(cursor.getString(columnIndexUserID));
                friendNotify.setProcessed(cursor.getInt(columnIndexProcessed));
                friendNotify.setTime(cursor.getLong(columnIndexTime));
                friendNotify.setTime(cursor.getLong(columnIndexTime));
                friendNotify.setNotifyID(cursor.getString(columnIndexID));
                friendNotify.setRoomID(cursor.getString(columnIndexRoomID));
                friendNotify.setNotifyReadState(cursor.getInt(columnIndexReadState));

                if (!TextUtils.isEmpty(friendNotify.getUserId())) {
                    TCNotifyUserTable notifyUserTable = new TCNotifyUserTable(mDBStore);
                    friendNotify.setUser(notifyUserTable.query(friendNotify.getNotifyID(), friendNotify.getUserId()));
                }
                if (!TextUtils.isEmpty(friendNotify.getRoomID())) {
                    TCNotifyRoomTable notifyRoomTable = new TCNotifyRoomTable(mDBStore);
                    friendNotify.setRoom(notifyRoomTable.query(friendNotify.getNotifyID(), friendNotify.getRoomID()));
                    friendNotify.setRoomID(friendNotify.getRoom().getGroupID());
                }
                friendNotify.setExtendStr(cursor.getString(columnIndexExtend));
                allInfo.add(friendNotify);
            } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return allInfo;
    }

    /**
     * Returns only the newest row of the current account, or null when there is none or when any
     * step throws.
     */
    public TCNotifyVo queryNewNotify() {
        Cursor cursor = null;
        TCNotifyVo tcNotifyVo = null;
        try {
            // LIMIT 0,1 means offset 0 and count 1, so at most one row comes back, the latest by
            // time.
            cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_LOGINID + "=? ORDER BY " + COLUMN_TIME + " DESC LIMIT 0,1",
                    new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid())});
            if (cursor == null) {
                return tcNotifyVo;
            } else {
                // moveToFirst puts the cursor on that single row. When it returns false the table
                // has no rows for this account and null is returned.
                if (cursor.moveToFirst()) {
                } else {
                    return tcNotifyVo;
                }
            }
            final int columnIndexID = cursor.getColumnIndex(COLUMN_ID);
            final int columnIndexType = cursor.getColumnIndex(COLUMN_TYPE);
            final int columnIndexContent = cursor.getColumnIndex(COLUMN_CONTENT);
            final int columnIndexUserID = cursor.getColumnIndex(COLUMN_USERID);
            final int columnIndexTime = cursor.getColumnIndex(COLUMN_TIME);
            final int columnIndexProcessed = cursor.getColumnIndex(COLUMN_PROCESSED);
            final int columnIndexRoomID = cursor.getColumnIndex(COLUMN_ROOMID);
            final int columnIndexReadState = cursor.getColumnIndex(COLUMN_READ_STATE);
            final int columnIndexExtend = cursor.getColumnIndex(COLUMN_EXTEND);
            TCNotifyVo friendNotify = new TCNotifyVo();
            friendNotify.setType(cursor.getInt(columnIndexType));
            friendNotify.setContent(cursor.getString(columnIndexContent));
            friendNotify.setUserId(cursor.getString(columnIndexUserID));
            friendNotify.setProcessed(cursor.getInt(columnIndexProcessed));
            friendNotify.setTime(cursor.getLong(columnIndexTime));
            friendNotify.setTime(cursor.getLong(columnIndexTime));
            friendNotify.setNotifyID(cursor.getString(columnIndexID));
            friendNotify.setRoomID(cursor.getString(columnIndexRoomID));
            friendNotify.setNotifyReadState(cursor.getInt(columnIndexReadState));
            if (!TextUtils.isEmpty(friendNotify.getUserId())) {
                TCNotifyUserTable notifyUserTable = new TCNotifyUserTable(mDBStore);
                friendNotify.setUser(notifyUserTable.query(friendNotify.getNotifyID(), friendNotify.getUserId()));
            }
            // As in the other readers, a missing room side row makes getRoom() null. The call on
            // it throws, and the catch returns null.
            if (!TextUtils.isEmpty(friendNotify.getRoomID())) {
                TCNotifyRoomTable notifyRoomTable = new TCNotifyRoomTable(mDBStore);
                friendNotify.setRoom(notifyRoomTable.query(friendNotify.getNotifyID(), friendNotify.getRoomID()));
                friendNotify.setRoomID(friendNotify.getRoom().getGroupID());
            }
            friendNotify.setExtendStr(cursor.getString(columnIndexExtend));
            tcNotifyVo = friendNotify;
            return tcNotifyVo;
        } catch (Exception e) {
            e.printStackTrace();
            return tcNotifyVo;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Counts this account's rows whose read_state is 0. For three rows with read states 0, 1 and 0
     * the result is 2. Any exception also yields 0.
     */
    public int queryUnread() {
        Cursor cursor = null;
        int sum = 0;
        try {
            cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + COLUMN_LOGINID + "=? AND " + COLUMN_READ_STATE + "=" + 0,
                    new String[]{String.valueOf(TCChatManager.getInstance().getLoginUid())});
            if (cursor == null) {
                return sum;
            } else {
                if (!cursor.moveToFirst()) {
                    return sum;
                }
            }
            // getCount gives the size of the whole result set, not the cursor position, so it
            // counts every unread row.
            sum = cursor.getCount();
            return sum;
        } catch (Exception e) {
            e.printStackTrace();
            return sum;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
