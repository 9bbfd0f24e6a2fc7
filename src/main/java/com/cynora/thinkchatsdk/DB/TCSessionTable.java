package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The session list of each logged-in account, keyed by session id (peer or group id), chat type
 * and login id. A session read from here carries its newest message, that message's time and its
 * unread count, all taken from TCMessageTable; a session without messages has no message and its
 * creation time as last time.
 */
public class TCSessionTable {

	public static final String TABLE_NAME = "TCSessionTable";
	public static final String COLUMN_FROM_ID = "fromID";
	public static final String COLUMN_CHAT_TYPE = "chatType";
	public static final String COLUMN_SESSION_NAME = "sessionName";
	public static final String COLUMN_SESSION_HEAD = "sessionHead";
	public static final String COLUMN_SESSION_EXTEND = "sessionExtend";
	public static final String COLUMN_GETMSG = "getMsg";
	public static final String COLUMN_ONTOP = "ontop";
	public static final String COLUMN_CREATE_TIME = "createTime";
	public static final String COLUMN_LOGINID = "loginID";

	public static final String PRIMARY_KEY_TYPE = "primary key(";
	public static final String COLUMN_TEXT_TYPE = "text";
	public static final String COLUMN_INTEGER_TYPE = "integer";

	private static String mSQLCreateTableSql = null;
	private static String mSQLDeleteTableSql = null;

	private SQLiteDatabase mDBStore;

	public TCSessionTable(SQLiteDatabase db) {
		mDBStore = db;
	}

	public static String getCreateTableSQLString() {
		if (mSQLCreateTableSql == null) {
			HashMap<String, String> columnNameAndType = new HashMap<String, String>();
			columnNameAndType.put(COLUMN_FROM_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_CHAT_TYPE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_SESSION_NAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_SESSION_HEAD, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_SESSION_EXTEND, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_GETMSG, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_ONTOP, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_CREATE_TIME, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_LOGINID, COLUMN_TEXT_TYPE);
			String primaryKey = PRIMARY_KEY_TYPE + COLUMN_FROM_ID + "," + COLUMN_CHAT_TYPE + "," + COLUMN_LOGINID + ")";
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

	private static String loginUid() {
		return String.valueOf(TCChatManager.getInstance().getLoginUid());
	}

	/** Adds a session; false when this login already has it. */
	public boolean insert(TCSession session) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_FROM_ID, session.getFromId());
		values.put(COLUMN_CHAT_TYPE, session.getChatType());
		values.put(COLUMN_SESSION_NAME, session.getSessionName());
		values.put(COLUMN_SESSION_HEAD, session.getSessionHead());
		values.put(COLUMN_SESSION_EXTEND, session.getSessionExtendStr());
		values.put(COLUMN_GETMSG, session.getmGetMsg());
		values.put(COLUMN_ONTOP, session.getmOntop());
		values.put(COLUMN_CREATE_TIME, System.currentTimeMillis());
		values.put(COLUMN_LOGINID, loginUid());
		try {
			mDBStore.insertOrThrow(TABLE_NAME, null, values);
			return true;
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Writes name, head, extend string, receive and on-top flags of the session of this type. */
	public boolean update(TCSession session, int chatType) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_SESSION_NAME, session.getSessionName());
		values.put(COLUMN_SESSION_HEAD, session.getSessionHead());
		values.put(COLUMN_SESSION_EXTEND, session.getSessionExtendStr());
		values.put(COLUMN_GETMSG, session.getmGetMsg());
		values.put(COLUMN_ONTOP, session.getmOntop());
		try {
			return mDBStore.update(TABLE_NAME, values, COLUMN_FROM_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
					+ COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(session.getFromId()), String.valueOf(chatType), loginUid() }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** New name and head of a session; true when the session exists. */
	public boolean updateSession(String id, String name, String headurl, int chatType) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_SESSION_NAME, name);
		values.put(COLUMN_SESSION_HEAD, headurl);
		try {
			return mDBStore.update(TABLE_NAME, values, COLUMN_FROM_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
					+ COLUMN_LOGINID + "=?", new String[] { String.valueOf(id), String.valueOf(chatType), loginUid() }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** On-top and receive flags of the sessions with this id, whatever their chat type. */
	public boolean updateOntopAndGetmsg(String sessionid, int ontop, int getmsg) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_ONTOP, ontop);
		values.put(COLUMN_GETMSG, getmsg);
		try {
			return mDBStore.update(TABLE_NAME, values, COLUMN_FROM_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(sessionid), loginUid() }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean delete(String fromId, int chatType) {
		try {
			mDBStore.delete(TABLE_NAME, COLUMN_FROM_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(fromId), String.valueOf(chatType), loginUid() });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** The session, with its newest message and unread count, or null. */
	public TCSession query(String fromId, int chatType) {
		List<TCSession> sessions = querySessions(COLUMN_FROM_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
				+ COLUMN_LOGINID + "=?", new String[] { String.valueOf(fromId), String.valueOf(chatType), loginUid() });
		if (sessions.isEmpty()) {
			return null;
		}
		TCSession session = sessions.get(0);
		fill(session, new TCMessageTable(mDBStore).queryLastMessage(session.getFromId(), session.getChatType()));
		return session;
	}

	/** All sessions of the login, newest message first. */
	public List<TCSession> query() {
		List<TCSession> sessions = querySessions(COLUMN_LOGINID + "=?", new String[] { loginUid() });
		TCMessageTable messageTable = new TCMessageTable(mDBStore);
		for (TCSession session : sessions) {
			fill(session, messageTable.queryLastMessage(session.getFromId(), session.getChatType()));
		}
		sortByTime(sessions);
		return sessions;
	}

	/** The sessions of one chat type, newest message first. */
	public List<TCSession> query(int chatType) {
		List<TCSession> sessions = querySessions(COLUMN_CHAT_TYPE + "=? AND " + COLUMN_LOGINID + "=?",
				new String[] { String.valueOf(chatType), loginUid() });
		TCMessageTable messageTable = new TCMessageTable(mDBStore);
		for (TCSession session : sessions) {
			fill(session, messageTable.queryLastMessage(session.getFromId(), session.getChatType()));
		}
		sortByTime(sessions);
		return sessions;
	}

	/**
	 * 聊天记录搜索: the sessions holding a text message that contains keyword, each carrying its
	 * newest such message, newest first.
	 */
	public List<TCSession> query(String keyword) {
		List<TCSession> sessions = querySessions(COLUMN_LOGINID + "=?", new String[] { loginUid() });
		List<TCSession> result = new ArrayList<TCSession>();
		TCMessageTable messageTable = new TCMessageTable(mDBStore);
		for (TCSession session : sessions) {
			TCMessage message = messageTable.queryLastTextMessage(session.getFromId(), session.getChatType(), keyword);
			if (message != null) {
				fill(session, message);
				result.add(session);
			}
		}
		sortByTime(result);
		return result;
	}

	/** Unread messages of the sessions that receive messages (getMsg not 0). */
	public int querySessionGetmsgCount() {
		return count(" AND s." + COLUMN_GETMSG + "<>0", new String[] { loginUid(), loginUid() });
	}

	/** Unread messages of all sessions. */
	public int querySessionCount() {
		return count("", new String[] { loginUid(), loginUid() });
	}

	/** Unread messages of the sessions of a chat type. */
	public int querySessionCount(int chatType) {
		return count(" AND s." + COLUMN_CHAT_TYPE + "=?", new String[] { loginUid(), loginUid(), String.valueOf(chatType) });
	}

	private int count(String condition, String[] args) {
		Cursor cursor = null;
		try {
			cursor = mDBStore.rawQuery("SELECT COUNT(*) FROM " + TCMessageTable.TABLE_NAME + " m INNER JOIN "
					+ TABLE_NAME + " s ON m." + TCMessageTable.COLUMN_SESSION_ID + "=s." + COLUMN_FROM_ID
					+ " AND m." + TCMessageTable.COLUMN_CHAT_TYPE + "=s." + COLUMN_CHAT_TYPE
					+ " AND m." + TCMessageTable.COLUMN_LOGINID + "=s." + COLUMN_LOGINID
					+ " WHERE s." + COLUMN_LOGINID + "=? AND m." + TCMessageTable.COLUMN_READ_STATE + "=0"
					+ " AND m." + TCMessageTable.COLUMN_FROM_ID + "<>?" + condition, args);
			if (cursor == null || !cursor.moveToFirst()) {
				return 0;
			}
			return cursor.getInt(0);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	private void fill(TCSession session, TCMessage lastMessage) {
		session.setTCMessage(lastMessage);
		if (lastMessage != null) {
			session.setLastMessageTime(lastMessage.getSendTime());
		}
		session.setUnreadCount(new TCMessageTable(mDBStore).queryUnreadCount(session.getFromId(), session.getChatType()));
	}

	private static void sortByTime(List<TCSession> sessions) {
		Collections.sort(sessions, new Comparator<TCSession>() {
			@Override
			public int compare(TCSession lhs, TCSession rhs) {
				long l = lhs.getLastMessageTime();
				long r = rhs.getLastMessageTime();
				return l == r ? 0 : (l < r ? 1 : -1);
			}
		});
	}

	/** Reads the session rows; the last message time starts as the creation time. */
	private List<TCSession> querySessions(String where, String[] args) {
		List<TCSession> sessions = new ArrayList<TCSession>();
		Cursor cursor = null;
		try {
			cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + where, args);
			if (cursor == null || !cursor.moveToFirst()) {
				return sessions;
			}
			int idIndex = cursor.getColumnIndex(COLUMN_FROM_ID);
			int typeIndex = cursor.getColumnIndex(COLUMN_CHAT_TYPE);
			int nameIndex = cursor.getColumnIndex(COLUMN_SESSION_NAME);
			int headIndex = cursor.getColumnIndex(COLUMN_SESSION_HEAD);
			int extendIndex = cursor.getColumnIndex(COLUMN_SESSION_EXTEND);
			int getMsgIndex = cursor.getColumnIndex(COLUMN_GETMSG);
			int ontopIndex = cursor.getColumnIndex(COLUMN_ONTOP);
			int createTimeIndex = cursor.getColumnIndex(COLUMN_CREATE_TIME);
			do {
				TCSession session = new TCSession();
				session.setFromId(cursor.getString(idIndex));
				session.setChatType(cursor.getInt(typeIndex));
				session.setSessionName(cursor.getString(nameIndex));
				session.setSessionHead(cursor.getString(headIndex));
				session.setSessionExtendStr(cursor.getString(extendIndex));
				session.setmGetMsg(cursor.getInt(getMsgIndex));
				session.setmOntop(cursor.getInt(ontopIndex));
				session.setLastMessageTime(cursor.getLong(createTimeIndex));
				sessions.add(session);
			} while (cursor.moveToNext());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return sessions;
	}
}
