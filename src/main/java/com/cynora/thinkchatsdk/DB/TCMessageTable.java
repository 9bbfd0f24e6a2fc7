/*
 * Stores and reads the chat SDK's messages in one SQLite table. Each row is keyed by message tag
 * plus login uid, so accounts sharing a device keep separate rows. Writes turn a TCMessage into
 * ContentValues, with one column group per body kind; reads rebuild the message and its typed body
 * from the message type. The login uid comes from TCChatManager anew on each call, so one instance
 * serves whichever account is logged in at that moment. Message lists go through queryList, which
 * orders rows by send time and row id and returns them oldest first.
 */
package com.cynora.thinkchatsdk.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.FileMessageBody;
import com.cynora.thinkchatsdk.entity.ImageMessageBody;
import com.cynora.thinkchatsdk.entity.LocationMessageBody;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TextMessageBody;
import com.cynora.thinkchatsdk.entity.VideoMessageBody;
import com.cynora.thinkchatsdk.entity.VoiceMessageBody;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Chat messages of every session, per logged-in account. A message is keyed by its tag; its
 * session id is the peer's id for single chats (chat type 100: the receiver when the login user
 * sent it, else the sender) and the receiver (group or temp chat) id otherwise, the same rule
 * TCChatManager.addSession uses to find the session.
 * <p>
 * "dateline" arguments are times in seconds, as the chat API counts them; send times are stored
 * in milliseconds. Message lists are returned oldest first.
 */
public class TCMessageTable {

	public static final String TABLE_NAME = "TCMessageTable";
	public static final String COLUMN_TAG = "tag";
	public static final String COLUMN_MESSAGE_ID = "messageID";
	public static final String COLUMN_SESSION_ID = "sessionID";
	public static final String COLUMN_CHAT_TYPE = "chatType";
	public static final String COLUMN_MESSAGE_TYPE = "messageType";
	public static final String COLUMN_FROM_ID = "fromID";
	public static final String COLUMN_FROM_NAME = "fromName";
	public static final String COLUMN_FROM_HEAD = "fromHead";
	public static final String COLUMN_FROM_EXTEND = "fromExtend";
	public static final String COLUMN_TO_ID = "toID";
	public static final String COLUMN_TO_NAME = "toName";
	public static final String COLUMN_TO_HEAD = "toHead";
	public static final String COLUMN_TO_EXTEND = "toExtend";
	public static final String COLUMN_EXTEND = "extend";
	public static final String COLUMN_SEND_TIME = "sendTime";
	public static final String COLUMN_SEND_STATE = "sendState";
	public static final String COLUMN_READ_STATE = "readState";
	public static final String COLUMN_VOICE_READ_STATE = "voiceReadState";
	public static final String COLUMN_CONTENT = "content";
	public static final String COLUMN_BODY_EXTEND = "bodyExtend";
	public static final String COLUMN_IMAGE_SMALL = "imageSmall";
	public static final String COLUMN_IMAGE_LARGE = "imageLarge";
	public static final String COLUMN_VOICE_URL = "voiceUrl";
	public static final String COLUMN_VOICE_TIME = "voiceTime";
	public static final String COLUMN_LAT = "lat";
	public static final String COLUMN_LNG = "lng";
	public static final String COLUMN_ADDRESS = "address";
	public static final String COLUMN_FILE_URL = "fileUrl";
	public static final String COLUMN_VIDEO_URL = "videoUrl";
	public static final String COLUMN_VIDEO_THUMB = "videoThumb";
	public static final String COLUMN_VIDEO_TIME = "videoTime";
	/**
	 * Login uid the row was written under; it is part of the key and is bound in every query,
	 * update and delete here.
	 */
	public static final String COLUMN_LOGINID = "loginID";

	/**
	 * Opening of the table constraint; getCreateTableSQLString closes it around tag and loginID.
	 */
	public static final String PRIMARY_KEY_TYPE = "primary key(";
	public static final String COLUMN_TEXT_TYPE = "text";
	public static final String COLUMN_INTEGER_TYPE = "integer";
	public static final String COLUMN_REAL_TYPE = "real";

	/** Rows loaded when a caller asks for 0 or fewer. */
	public static final int DEFAULT_LOAD_SIZE = 20;

	/**
	 * Built on the first request and reused afterwards, since the statements do not change while
	 * the process runs.
	 */
	private static String mSQLCreateTableSql = null;
	private static String mSQLDeleteTableSql = null;

	/**
	 * The database all statements of this instance run on, as supplied by the caller.
	 */
	private SQLiteDatabase mDBStore;

	public TCMessageTable(SQLiteDatabase db) {
		mDBStore = db;
	}

	public static String getCreateTableSQLString() {
		if (mSQLCreateTableSql == null) {
			HashMap<String, String> columnNameAndType = new HashMap<String, String>();
			columnNameAndType.put(COLUMN_TAG, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_MESSAGE_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_SESSION_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_CHAT_TYPE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_MESSAGE_TYPE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_FROM_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_FROM_NAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_FROM_HEAD, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_FROM_EXTEND, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_TO_ID, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_TO_NAME, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_TO_HEAD, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_TO_EXTEND, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_EXTEND, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_SEND_TIME, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_SEND_STATE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_READ_STATE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_VOICE_READ_STATE, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_CONTENT, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_BODY_EXTEND, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_IMAGE_SMALL, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_IMAGE_LARGE, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_VOICE_URL, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_VOICE_TIME, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_LAT, COLUMN_REAL_TYPE);
			columnNameAndType.put(COLUMN_LNG, COLUMN_REAL_TYPE);
			columnNameAndType.put(COLUMN_ADDRESS, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_FILE_URL, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_VIDEO_URL, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_VIDEO_THUMB, COLUMN_TEXT_TYPE);
			columnNameAndType.put(COLUMN_VIDEO_TIME, COLUMN_INTEGER_TYPE);
			columnNameAndType.put(COLUMN_LOGINID, COLUMN_TEXT_TYPE);
			// Gives primary key(tag,loginID): the same tag can exist once per login, which is why
			// every lookup by tag also binds loginID.
			String primaryKey = PRIMARY_KEY_TYPE + COLUMN_TAG + "," + COLUMN_LOGINID + ")";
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
		// Read anew on each call, so the table follows whichever account TCChatManager reports as
		// logged in.
		return String.valueOf(TCChatManager.getInstance().getLoginUid());
	}

	/**
	 * The session a message belongs to: the peer for single chats, the receiver otherwise.
	 */
	public static String getSessionID(TCMessage msg) {
		// Example with login uid 7: a single chat (type 100) from 7 to 9 and one from 9 to 7 both
		// give session 9; a message of any other chat type sent to 300 gives session 300.
		if (msg.getChatType() == 100 && loginUid().equals(msg.getFromId())) {
			return msg.getToId();
		} else if (msg.getChatType() == 100) {
			return msg.getFromId();
		}
		return msg.getToId();
	}

	/** Every column but the key (tag, login id) and the local read states. */
	private ContentValues contentValues(TCMessage msg) {
		// Only columns of non-null bodies are put, so an update built from these values leaves the
		// columns of absent body kinds untouched.
		ContentValues values = new ContentValues();
		values.put(COLUMN_MESSAGE_ID, msg.getMessageID());
		values.put(COLUMN_SESSION_ID, getSessionID(msg));
		values.put(COLUMN_CHAT_TYPE, msg.getChatType());
		values.put(COLUMN_MESSAGE_TYPE, msg.getMessageType());
		values.put(COLUMN_FROM_ID, msg.getFromId());
		values.put(COLUMN_FROM_NAME, msg.getFromName());
		values.put(COLUMN_FROM_HEAD, msg.getFromHead());
		values.put(COLUMN_FROM_EXTEND, msg.getFromExtendStr());
		values.put(COLUMN_TO_ID, msg.getToId());
		values.put(COLUMN_TO_NAME, msg.getToName());
		values.put(COLUMN_TO_HEAD, msg.getToHead());
		values.put(COLUMN_TO_EXTEND, msg.getToExtendStr());
		values.put(COLUMN_EXTEND, msg.getMessageExtendStr());
		values.put(COLUMN_SEND_TIME, msg.getSendTime());
		values.put(COLUMN_SEND_STATE, msg.getSendState());

		// Starts null, so a message with no body writes a null bodyExtend. When several bodies are
		// set, the last one checked wins, in the order text, image, voice, location, file, video.
		String bodyExtend = null;
		if (msg.getTextMessageBody() != null) {
			values.put(COLUMN_CONTENT, msg.getTextMessageBody().getContent());
			bodyExtend = msg.getTextMessageBody().getExtendStr();
		}
		if (msg.getImageMessageBody() != null) {
			values.put(COLUMN_IMAGE_SMALL, msg.getImageMessageBody().getImageUrlS());
			values.put(COLUMN_IMAGE_LARGE, msg.getImageMessageBody().getImageUrlL());
			bodyExtend = msg.getImageMessageBody().getExtendStr();
		}
		if (msg.getVoiceMessageBody() != null) {
			values.put(COLUMN_VOICE_URL, msg.getVoiceMessageBody().getVoiceUrl());
			values.put(COLUMN_VOICE_TIME, msg.getVoiceMessageBody().getVoiceTime());
			bodyExtend = msg.getVoiceMessageBody().getExtendStr();
		}
		if (msg.getLocationMessageBody() != null) {
			values.put(COLUMN_LAT, msg.getLocationMessageBody().getLocaitonLat());
			values.put(COLUMN_LNG, msg.getLocationMessageBody().getLocaitonLng());
			values.put(COLUMN_ADDRESS, msg.getLocationMessageBody().getLocationAddr());
			bodyExtend = msg.getLocationMessageBody().getExtendStr();
		}
		if (msg.getFileMessageBody() != null) {
			values.put(COLUMN_FILE_URL, msg.getFileMessageBody().getFileUrl());
			bodyExtend = msg.getFileMessageBody().getExtendStr();
		}
		if (msg.getVideoMessageBody() != null) {
			values.put(COLUMN_VIDEO_URL, msg.getVideoMessageBody().getFileUrl());
			values.put(COLUMN_VIDEO_THUMB, msg.getVideoMessageBody().getVideoThumbUrl());
			values.put(COLUMN_VIDEO_TIME, msg.getVideoMessageBody().getVideoLen());
			bodyExtend = msg.getVideoMessageBody().getExtendStr();
		}
		values.put(COLUMN_BODY_EXTEND, bodyExtend);
		return values;
	}

	/**
	 * Stores a message with its send, read and voice-read states. Returns false when this login
	 * already holds a message with the same tag.
	 */
	public boolean insert(TCMessage msg) {
		// The key and the read states are added here because contentValues leaves them out.
		ContentValues values = contentValues(msg);
		values.put(COLUMN_TAG, msg.getMessageTag());
		values.put(COLUMN_LOGINID, loginUid());
		values.put(COLUMN_READ_STATE, msg.getReadState());
		values.put(COLUMN_VOICE_READ_STATE, msg.getVoiceReadState());
		try {
			// insertOrThrow raises SQLiteConstraintException when the (tag, loginID) key is
			// already taken, which becomes the false result; other exceptions are not caught here.
			mDBStore.insertOrThrow(TABLE_NAME, null, values);
			return true;
		} catch (SQLiteConstraintException e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean updateByTag(TCMessage msg, ContentValues values) {
		try {
			// True only when at least one row changed, so a tag unknown to this login yields
			// false, just as a failure does.
			return mDBStore.update(TABLE_NAME, values, COLUMN_TAG + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(msg.getMessageTag()), loginUid() }) > 0;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Rewrites a stored message with the server's copy (same tag): id, URLs, time and states.
	 */
	public boolean updateMessage(TCMessage msg) {
		// Tag and loginID stay out of the values, so the row keeps its key; columns of bodies the
		// message lacks are left out too and keep what was stored.
		ContentValues values = contentValues(msg);
		values.put(COLUMN_READ_STATE, msg.getReadState());
		values.put(COLUMN_VOICE_READ_STATE, msg.getVoiceReadState());
		return updateByTag(msg, values);
	}

	/** Writes the send, read and voice-read states of a message. */
	public boolean update(TCMessage msg) {
		ContentValues values = new ContentValues();
		// Leaves content, ids, names and times as stored.
		values.put(COLUMN_SEND_STATE, msg.getSendState());
		values.put(COLUMN_READ_STATE, msg.getReadState());
		values.put(COLUMN_VOICE_READ_STATE, msg.getVoiceReadState());
		return updateByTag(msg, values);
	}

	public boolean updateMessageSendState(TCMessage msg) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_SEND_STATE, msg.getSendState());
		return updateByTag(msg, values);
	}

	public boolean updateMessageReadState(TCMessage msg) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_READ_STATE, msg.getReadState());
		return updateByTag(msg, values);
	}

	public boolean updateVoiceReadState(TCMessage msg) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_VOICE_READ_STATE, msg.getVoiceReadState());
		return updateByTag(msg, values);
	}

	/** Marks every message of a session as read. */
	public boolean updateReadState(String sessionID, int chatType) {
		ContentValues values = new ContentValues();
		// 1 means read; the queries below treat readState 0 as unread.
		values.put(COLUMN_READ_STATE, 1);
		try {
			mDBStore.update(TABLE_NAME, values, COLUMN_SESSION_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
					+ COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(sessionID), String.valueOf(chatType), loginUid() });
			// Returns true even when no row matched; only an exception gives false.
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** A user's new name and head, on the messages they sent and on those sent to them. */
	public boolean updateUserInfo(String userId, String nickname, String headsmall) {
		try {
			ContentValues fromValues = new ContentValues();
			fromValues.put(COLUMN_FROM_NAME, nickname);
			fromValues.put(COLUMN_FROM_HEAD, headsmall);
			mDBStore.update(TABLE_NAME, fromValues, COLUMN_FROM_ID + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(userId), loginUid() });
			ContentValues toValues = new ContentValues();
			toValues.put(COLUMN_TO_NAME, nickname);
			toValues.put(COLUMN_TO_HEAD, headsmall);
			// Limited to single chats, so a group or temp chat whose receiver id equals this user
			// id keeps its own name and head.
			mDBStore.update(TABLE_NAME, toValues, COLUMN_TO_ID + "=? AND " + COLUMN_CHAT_TYPE + "=100 AND "
					+ COLUMN_LOGINID + "=?", new String[] { String.valueOf(userId), loginUid() });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Deletes every message of a session. */
	public boolean delete(String sessionID, int chatType) {
		try {
			mDBStore.delete(TABLE_NAME, COLUMN_SESSION_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
					+ COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(sessionID), String.valueOf(chatType), loginUid() });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/** Deletes the message with this tag. */
	public boolean delete(String tag) {
		try {
			mDBStore.delete(TABLE_NAME, COLUMN_TAG + "=? AND " + COLUMN_LOGINID + "=?",
					new String[] { String.valueOf(tag), loginUid() });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Deletes the messages of a session whose receiver extend or message extend contains the
	 * given text (a vote id).
	 */
	public boolean deleteByExtend(String sessionID, int chatType, String ext) {
		// ext goes between % wildcards and is bound as an argument; a % or _ inside it also acts
		// as a wildcard, an empty ext matches any non-null extend, and a null ext becomes the text
		// null.
		String like = "%" + ext + "%";
		try {
			mDBStore.delete(TABLE_NAME, COLUMN_SESSION_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
					+ COLUMN_LOGINID + "=? AND (" + COLUMN_TO_EXTEND + " LIKE ? OR " + COLUMN_EXTEND + " LIKE ?)",
					new String[] { String.valueOf(sessionID), String.valueOf(chatType), loginUid(), like, like });
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * 历史消息. With pushtype 1 the messages after dateline, otherwise those before it (dateline 0
	 * or less: the newest); at most count of them. A non-empty ext keeps only messages whose
	 * message extend contains it.
	 */
	public List<TCMessage> query(String sessionID, int dateline, int pushtype, int chatType, int count, String ext) {
		StringBuilder where = new StringBuilder();
		List<String> args = new ArrayList<String>();
		where.append(COLUMN_SESSION_ID).append("=? AND ").append(COLUMN_CHAT_TYPE).append("=? AND ")
				.append(COLUMN_LOGINID).append("=?");
		args.add(String.valueOf(sessionID));
		args.add(String.valueOf(chatType));
		args.add(loginUid());
		// A null or empty ext adds no filter.
		if (!TextUtils.isEmpty(ext)) {
			where.append(" AND ").append(COLUMN_EXTEND).append(" LIKE ?");
			args.add("%" + ext + "%");
		}
		// pushtype 1 reads forward: ascending order picks the oldest count rows after dateline.
		// Any other value reads back, taking the newest count rows before dateline.
		boolean newer = pushtype == 1;
		if (dateline > 0) {
			where.append(" AND ").append(COLUMN_SEND_TIME).append(newer ? ">?" : "<?");
			// Seconds become milliseconds in long arithmetic: dateline 3000000 gives 3000000000,
			// which an int multiplication would overflow, since that is past 2147483647.
			args.add(String.valueOf(dateline * 1000L));
		}
		// newestFirst is the opposite of newer; either way the list comes back oldest first.
		return queryList(where.toString(), args, !newer, count, 0);
	}

	/**
	 * 投票聊天记录: messages of a session before dateline (0 or less: the newest) whose receiver
	 * extend contains ext; at most count of them.
	 */
	public List<TCMessage> queryByToExtend(String sessionID, int dateline, int count, String ext) {
		// Unlike query, no chat type is bound, so messages of any chat type with this session id
		// can match.
		StringBuilder where = new StringBuilder();
		List<String> args = new ArrayList<String>();
		where.append(COLUMN_SESSION_ID).append("=? AND ").append(COLUMN_LOGINID).append("=? AND ")
				.append(COLUMN_TO_EXTEND).append(" LIKE ?");
		args.add(String.valueOf(sessionID));
		args.add(loginUid());
		// ext is not checked here: null becomes %null%, and an empty ext matches every non-null
		// receiver extend.
		args.add("%" + ext + "%");
		if (dateline > 0) {
			where.append(" AND ").append(COLUMN_SEND_TIME).append("<?");
			args.add(String.valueOf(dateline * 1000L));
		}
		return queryList(where.toString(), args, true, count, 0);
	}

	/**
	 * Page page_num (1 is the newest page; 0 counts as 1) of a session's messages, num per page.
	 */
	public List<TCMessage> queryMessageListByPage(String sessionID, int chatType, int page_num, int num) {
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(sessionID));
		args.add(String.valueOf(chatType));
		args.add(loginUid());
		int size = num > 0 ? num : DEFAULT_LOAD_SIZE;
		// Example: page 3 with num 10 gives offset 20, so the 21st to 30th newest rows; page 0 or
		// 1 gives offset 0, and num 0 loads 20 rows.
		int offset = (Math.max(page_num, 1) - 1) * size;
		return queryList(COLUMN_SESSION_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND " + COLUMN_LOGINID + "=?",
				args, true, size, offset);
	}

	/** The num messages of a session just before dateline. */
	public List<TCMessage> queryPreviousPageMessageList(String sessionID, int dateline, int chatType, int num) {
		// pushtype 0 and an empty ext make query read back from dateline with no extend filter; a
		// dateline of 0 or less gives the newest num.
		return query(sessionID, dateline, 0, chatType, num, "");
	}

	/** The newest num unread messages of a session from dateline on (0 or less: any time). */
	public List<TCMessage> queryUnreadMessageList(String sessionID, int dateline, int chatType, int num) {
		// Unlike queryUnreadCount, this includes messages the login user sent that are still
		// marked unread.
		StringBuilder where = new StringBuilder();
		List<String> args = new ArrayList<String>();
		where.append(COLUMN_SESSION_ID).append("=? AND ").append(COLUMN_CHAT_TYPE).append("=? AND ")
				.append(COLUMN_LOGINID).append("=? AND ").append(COLUMN_READ_STATE).append("=0");
		args.add(String.valueOf(sessionID));
		args.add(String.valueOf(chatType));
		args.add(loginUid());
		// The dateline bound is inclusive here (>=), unlike the strict bounds in query.
		if (dateline > 0) {
			where.append(" AND ").append(COLUMN_SEND_TIME).append(">=?");
			args.add(String.valueOf(dateline * 1000L));
		}
		// num 0 or less loads DEFAULT_LOAD_SIZE rows; the newest are taken and returned oldest
		// first.
		return queryList(where.toString(), args, true, num, 0);
	}

	/** The newest message of a session, or null. */
	public TCMessage queryLastMessage(String sessionID, int chatType) {
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(sessionID));
		args.add(String.valueOf(chatType));
		args.add(loginUid());
		List<TCMessage> list = queryList(COLUMN_SESSION_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
				+ COLUMN_LOGINID + "=?", args, true, 1, 0);
		// queryList returns an empty list, not null, when there are no rows or the query fails, so
		// this check is enough.
		return list.isEmpty() ? null : list.get(0);
	}

	/** The newest text message (types 1 and 7) of a session containing keyword, or null. */
	public TCMessage queryLastTextMessage(String sessionID, int chatType, String keyword) {
		List<String> args = new ArrayList<String>();
		args.add(String.valueOf(sessionID));
		args.add(String.valueOf(chatType));
		args.add(loginUid());
		// A null keyword becomes %%, which matches any message of type 1 or 7 with non-null
		// content.
		args.add("%" + (keyword == null ? "" : keyword) + "%");
		List<TCMessage> list = queryList(COLUMN_SESSION_ID + "=? AND " + COLUMN_CHAT_TYPE + "=? AND "
				+ COLUMN_LOGINID + "=? AND " + COLUMN_MESSAGE_TYPE + " IN (1,7) AND " + COLUMN_CONTENT + " LIKE ?",
				args, true, 1, 0);
		return list.isEmpty() ? null : list.get(0);
	}

	/** Whether this login already holds a message with the tag. */
	public boolean exists(String tag) {
		Cursor cursor = null;
		try {
			cursor = mDBStore.rawQuery("SELECT " + COLUMN_TAG + " FROM " + TABLE_NAME + " WHERE " + COLUMN_TAG
					+ "=? AND " + COLUMN_LOGINID + "=?", new String[] { String.valueOf(tag), loginUid() });
			// moveToFirst is true only when a row came back; the cursor is closed in finally
			// either way.
			return cursor != null && cursor.moveToFirst();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/** Unread messages of a session that others sent. */
	public int queryUnreadCount(String sessionID, int chatType) {
		Cursor cursor = null;
		try {
			// fromID <> login uid leaves out the user's own messages; rows with a null fromID are
			// left out too, because a comparison with NULL is not true in SQL.
			cursor = mDBStore.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE " + COLUMN_SESSION_ID
					+ "=? AND " + COLUMN_CHAT_TYPE + "=? AND " + COLUMN_LOGINID + "=? AND " + COLUMN_READ_STATE
					+ "=0 AND " + COLUMN_FROM_ID + "<>?",
					new String[] { String.valueOf(sessionID), String.valueOf(chatType), loginUid(), loginUid() });
			// COUNT(*) yields a row even when nothing matches; this guard covers a cursor that
			// yields none.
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

	/**
	 * Runs a message query: newestFirst picks the newest rows (then returns them oldest first),
	 * otherwise the oldest; count 0 or less loads DEFAULT_LOAD_SIZE rows.
	 */
	private List<TCMessage> queryList(String where, List<String> args, boolean newestFirst, int count, int offset) {
		List<TCMessage> list = new ArrayList<TCMessage>();
		// Example: count 0 or -5 gives LIMIT 20; count 3 gives LIMIT 3.
		int limit = count > 0 ? count : DEFAULT_LOAD_SIZE;
		String order = newestFirst ? " DESC" : " ASC";
		Cursor cursor = null;
		try {
			// rowid breaks ties between equal send times, so messages with the same time keep
			// their insertion order. limit and offset are ints placed in the text; the other
			// values are bound as arguments.
			cursor = mDBStore.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE " + where + " ORDER BY "
					+ COLUMN_SEND_TIME + order + ", rowid" + order + " LIMIT " + limit + " OFFSET " + offset,
					args.toArray(new String[args.size()]));
			if (cursor != null && cursor.moveToFirst()) {
				do {
					list.add(readMessage(cursor));
				} while (cursor.moveToNext());
			}
		} catch (Exception e) {
			// When the query fails, the rows read so far, possibly none, are returned.
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		if (newestFirst) {
			// Example: send times 10, 20, 30, 40 with count 3 come back in DESC order as 40, 30,
			// 20, and reversing gives 20, 30, 40.
			Collections.reverse(list);
		}
		return list;
	}

	/**
	 * sessionID and loginID are not copied into the message; getSessionID derives the session id
	 * from the ids and the chat type.
	 */
	private TCMessage readMessage(Cursor cursor) {
		TCMessage msg = new TCMessage();
		// Column indexes are looked up by name, which works because queryList selects every
		// column.
		msg.setMessageTag(cursor.getString(cursor.getColumnIndex(COLUMN_TAG)));
		msg.setMessageID(cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_ID)));
		msg.setChatType(cursor.getInt(cursor.getColumnIndex(COLUMN_CHAT_TYPE)));
		msg.setMessageType(cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_TYPE)));
		msg.setFromId(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_ID)));
		msg.setFromName(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_NAME)));
		msg.setFromHead(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_HEAD)));
		msg.setFromExtendStr(cursor.getString(cursor.getColumnIndex(COLUMN_FROM_EXTEND)));
		msg.setToId(cursor.getString(cursor.getColumnIndex(COLUMN_TO_ID)));
		msg.setToName(cursor.getString(cursor.getColumnIndex(COLUMN_TO_NAME)));
		msg.setToHead(cursor.getString(cursor.getColumnIndex(COLUMN_TO_HEAD)));
		msg.setToExtendStr(cursor.getString(cursor.getColumnIndex(COLUMN_TO_EXTEND)));
		msg.setMessageExtendStr(cursor.getString(cursor.getColumnIndex(COLUMN_EXTEND)));
		msg.setSendTime(cursor.getLong(cursor.getColumnIndex(COLUMN_SEND_TIME)));
		msg.setSendState(cursor.getInt(cursor.getColumnIndex(COLUMN_SEND_STATE)));
		msg.setReadState(cursor.getInt(cursor.getColumnIndex(COLUMN_READ_STATE)));
		msg.setVoiceReadState(cursor.getInt(cursor.getColumnIndex(COLUMN_VOICE_READ_STATE)));

		// One bodyExtend column serves all body kinds, so it is given both to the text body and to
		// the typed body.
		String bodyExtend = cursor.getString(cursor.getColumnIndex(COLUMN_BODY_EXTEND));
		int contentIndex = cursor.getColumnIndex(COLUMN_CONTENT);
		// A text body is made whenever content is stored, whatever the message type, so types 1
		// and 7 get one, as does any other type with content.
		if (!cursor.isNull(contentIndex)) {
			TextMessageBody body = new TextMessageBody(cursor.getString(contentIndex));
			body.setExtendStr(bodyExtend);
			msg.setTextMessageBody(body);
		}
		// Types 2 to 6 select image, voice, location, file and video bodies; any other type gets
		// no typed body.
		switch (msg.getMessageType()) {
			case 2: {
				ImageMessageBody body = new ImageMessageBody(cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_SMALL)),
						cursor.getString(cursor.getColumnIndex(COLUMN_IMAGE_LARGE)));
				body.setExtendStr(bodyExtend);
				msg.setImageMessageBody(body);
				break;
			}
			case 3: {
				VoiceMessageBody body = new VoiceMessageBody(cursor.getString(cursor.getColumnIndex(COLUMN_VOICE_URL)),
						cursor.getInt(cursor.getColumnIndex(COLUMN_VOICE_TIME)));
				body.setExtendStr(bodyExtend);
				msg.setVoiceMessageBody(body);
				break;
			}
			case 4: {
				LocationMessageBody body = new LocationMessageBody(cursor.getDouble(cursor.getColumnIndex(COLUMN_LAT)),
						cursor.getDouble(cursor.getColumnIndex(COLUMN_LNG)),
						cursor.getString(cursor.getColumnIndex(COLUMN_ADDRESS)));
				body.setExtendStr(bodyExtend);
				msg.setLocationMessageBody(body);
				break;
			}
			case 5: {
				FileMessageBody body = new FileMessageBody(cursor.getString(cursor.getColumnIndex(COLUMN_FILE_URL)));
				body.setExtendStr(bodyExtend);
				msg.setFileMessageBody(body);
				break;
			}
			case 6: {
				VideoMessageBody body = new VideoMessageBody(cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_URL)),
						cursor.getString(cursor.getColumnIndex(COLUMN_VIDEO_THUMB)),
						cursor.getInt(cursor.getColumnIndex(COLUMN_VIDEO_TIME)));
				body.setExtendStr(bodyExtend);
				msg.setVideoMessageBody(body);
				break;
			}
			default:
				break;
		}
		return msg;
	}
}
