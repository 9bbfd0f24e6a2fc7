/*
 * Exposes one process-wide entry point for a chat client: SQLite storage of sessions, messages,
 * notifications, groups and users, plus remote group, temp-chat and message calls. init sets a
 * static instance and Context, and every database helper and connectivity check reads that
 * Context, so init must run before anything else. loginXmpp records the login user ID, and
 * addSession later compares against it to tell outgoing from incoming messages. Each remote call
 * runs on a new thread, checks connectivity and hands the work to one ThinksdkInfo object.
 * Failures found locally go back through the caller's listener with fixed error codes.
 */
package com.cynora.thinkchatsdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.cynora.thinkchatsdk.DB.TCDBHelper;
import com.cynora.thinkchatsdk.DB.TCGroupSimpleTable;
import com.cynora.thinkchatsdk.DB.TCGroupTable;
import com.cynora.thinkchatsdk.DB.TCMessageTable;
import com.cynora.thinkchatsdk.DB.TCNotifyTable;
import com.cynora.thinkchatsdk.DB.TCSessionTable;
import com.cynora.thinkchatsdk.DB.TCUserSimpleTable;
import com.cynora.thinkchatsdk.Interface.FileDownloadListener;
import com.cynora.thinkchatsdk.Interface.LoginListenser;
import com.cynora.thinkchatsdk.Interface.TCBaseListener;
import com.cynora.thinkchatsdk.Interface.TCGroupDetailListener;
import com.cynora.thinkchatsdk.Interface.TCGroupListListener;
import com.cynora.thinkchatsdk.Interface.TCMenberListListener;
import com.cynora.thinkchatsdk.Interface.TCMessageListener;
import com.cynora.thinkchatsdk.Interface.TCNotifyListener;
import com.cynora.thinkchatsdk.Interface.TCNotifyMessageListener;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCGroupSimple;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCMessageResult;
import com.cynora.thinkchatsdk.entity.TCNotifyVo;
import com.cynora.thinkchatsdk.entity.TCSession;
import com.cynora.thinkchatsdk.entity.TCUserSimple;
import com.cynora.thinkchatsdk.net.SocketHttpRequester;
import com.cynora.thinkchatsdk.net.ThinkchatException;
import com.cynora.thinkchatsdk.net.ThinksdkInfo;
import com.cynora.thinkchatsdk.service.XmppManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;

public class TCChatManager {

	/**
	 * Holds the single instance. It is null until init runs, and each init call replaces it with a
	 * fresh object, so listeners, login ID and XMPP manager held by an earlier instance are no
	 * longer reachable through getInstance.
	 */
	private static TCChatManager mTCChatManager=null;	
	/**
	 * Stays null until a loginXmpp call passes every argument check. Each such call replaces it
	 * with a new XmppManager. setXmppPwd and logoutXmpp do nothing while it is null.
	 */
	public XmppManager mXmppManager;
	/**
	 * Static, so every instance and getContext see the same value. Every table wrapper and
	 * verifyNetwork receives this Context, so it must be set by init first.
	 */
	private static Context mContext = null;
	/**
	 * Each instance owns one of these. setLogitiscServer configures it, and every remote call and
	 * sendMessage goes through it.
	 */
	private ThinksdkInfo mThinksdkInfo = new ThinksdkInfo();

	/**
	 * Only stored by setNotifyListener and returned by getNotifyListenser; nothing in this class
	 * invokes it, so other components fetch it when they need it.
	 */
	private TCNotifyListener mNotifyListener = null;
	
	
	//登录用户ID
	private String mLoginUID = "";
	
	/**
	 * Private, so instances come only from init.
	 */
	private TCChatManager() {}

	/**
	 * Assigns the static Context before creating the instance. Calling it again resets all
	 * per-instance state to defaults: empty login ID, no listeners, no XMPP manager.
	 */
	public static void init(Context context){
		mContext = context;
		mTCChatManager=new TCChatManager();
	}
	/**
	 * Returns the static Context set by init, not a per-instance value.
	 */
	public Context getContext(){
		return mContext;
	}
	
	/**
	 * Returns null if init has not been called yet.
	 */
	public static TCChatManager getInstance(){
		return mTCChatManager;
	}
	/**
	 * Starts as an empty string. loginXmpp or setLoginUid sets it, and addSession compares message
	 * sender IDs against it to decide which side of a conversation is the peer.
	 */
	public String getLoginUid()
	{
		return mLoginUID;
	}
	
	/**
	 * Overrides the ID that loginXmpp stored. Later addSession calls classify messages against the
	 * new value.
	 */
	public void setLoginUid(String loginUid){
		mLoginUID = loginUid;
	}
	
	private LoginListenser mLoginListenser;
	public LoginListenser getLoginListenser(){
		return mLoginListenser;
	}
	
	/**
	 * Returns the listener set by setNotifyMessageListener, or null if none was set. Its field is
	 * declared just below, which Java allows.
	 */
	public TCNotifyMessageListener getMessageListenser(){
		return mNotifyMessageListener;
	}
	
	private TCNotifyMessageListener mNotifyMessageListener;
	/**
	 * Stores the listener for retrieval through getMessageListenser; nothing in this class calls
	 * it directly.
	 */
	public void setNotifyMessageListener(TCNotifyMessageListener listenser){
		this.mNotifyMessageListener=listenser;
	}
	
	public TCNotifyListener getNotifyListenser(){
		return mNotifyListener;
	}
	
	/**
	 * Replaces any previously stored notify listener. Passing null clears it.
	 */
	public void setNotifyListener(TCNotifyListener listenser){
		this.mNotifyListener=listenser;
	}

	
	/***
	 * 初始化Xmpp登录
	 * @param ip   xmpp服务器地址
	 * @param port  xmpp服务器端口
	 * @param serverName   xmpp服务器名称
	 * @param uid
	 * @param pwd  xmpp登录密码
	 * @param loginListenser
	 * @return
	 */
	public int loginXmpp(String ip, String port, String serverName, String uid,String pwd,LoginListenser loginListenser)
	{	
		
		// Checks run in a fixed order and stop at the first failure, so each code names one bad
		// argument: 100000 uid, 100001 ip, 100002 port, 100003 serverName, 100004 pwd, 100005
		// listener.
		if (TextUtils.isEmpty(uid))
		{
			return 100000;
		}
		// The ID is stored before the remaining checks. A call that then fails on, say, an empty
		// ip still changes what getLoginUid returns and how addSession classifies messages.
		mLoginUID = uid;
		if (TextUtils.isEmpty(ip))
		{
			return 100001;
		}
		if(TextUtils.isEmpty(port))
		{
			return 100002;
		}
		if(TextUtils.isEmpty(serverName))
		{
			return 100003;
		}
		if (TextUtils.isEmpty(pwd))
		{
			return 100004;
		}
		
		if(loginListenser==null)
		{
			return 100005;
		}
				
		// The listener goes to the XmppManager rather than to a field of this class. The new
		// manager replaces the reference from any earlier login.
		mXmppManager=new XmppManager(mContext, uid, pwd,loginListenser);			
		mXmppManager.setHost(ip,port, serverName);
		// connect() is called on the caller's thread. A return of 0 only means the arguments
		// passed the checks and connect() returned; it says nothing about whether the login
		// succeeded.
		mXmppManager.connect();
		return 0;
	}
	
	/***
	 * 判断网络
	 * @param mcontext
	 * @return
	 */
	public static boolean verifyNetwork(Context mcontext)
	{
		// Every background call in this class runs this check first, using the static Context; a
		// null Context would throw here.
		ConnectivityManager cm=(ConnectivityManager)mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni=cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, and that case counts
		// as offline, as does a network that exists but is not connected.
		if(ni!=null && ni.isConnected())
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/***
	 * 设置接口服务地址
	 * @param server
	 */
	public void setLogitiscServer(String server) {
		// Only this instance's ThinksdkInfo is changed. Remote calls and sendMessage made
		// afterwards use the new server.
		mThinksdkInfo.setServer(server);
	}	

	
	/***
	 * 生成唯一key
	 * @param text
	 * @return
	 */
	private String generator(String text) {
		// sendMessage uses this key as the new file name for a sent voice file. It is derived from
		// the server's voice URL, so the same URL always maps to the same name.
		String key = null;
		try {
			MessageDigest cipher = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so the key depends on that charset for
			// non-ASCII text.
			cipher.update(text.getBytes());
			key = bytesToHexString(cipher.digest());
		} catch (NoSuchAlgorithmException e) {
			// The fallback is the decimal String.hashCode, which can be negative. For example a
			// key such as -12345 is a different length and format from the 32-character MD5 hex
			// form.
			key = String.valueOf(text.hashCode());
		}
		return key;
	}
	
	/**
	 * Turns each byte into two lowercase hex digits. A 16-byte MD5 digest therefore yields 32
	 * characters.
	 */
	private String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < bytes.length; i++) {

            // The 0xFF mask drops sign extension. Byte -1 becomes 255 and gives "ff"; without the
            // mask toHexString would give "ffffffff".
            String hex = Integer.toHexString(0xFF & bytes[i]);

            // Pads one-digit values so every byte takes two characters. Byte 10 gives "a", which
            // is emitted as "0a".
            if (hex.length() == 1) {
                sb.append('0');

            }
            sb.append(hex);
        }
        return sb.toString();
    }
	
	/***
	 * 重命名
	 * @param file
	 * @param keygen
	 * @return
	 */
	private boolean reNameFile(File file,String keygen){
		// The new file stays in the original parent directory and only its name changes to keygen.
		// renameTo returns false when the rename does not happen.
		File newFile = new File(file.getParentFile(),keygen);    		
		return file.renameTo(newFile);
	}
		

	
	//////////
	//会话相关
	//////////
	/***
	 * 添加会话
	 * @param msg
	 */
	public void addSession(TCMessage msg) {
		// The session, message and user/group-simple wrappers below all share this one writable
		// handle. The insert and the session work are separate statements with no transaction
		// around them.
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);
		TCMessageTable dbMessage=new TCMessageTable(db);
		// The message is inserted before the session is looked up or created, so it is stored even
		// when building the session fails later on. A point-to-point message sent by the logged-in
		// user is marked read (state 1) before this insert.
		if (msg.getChatType() == 100 && msg.getFromId().equals(mLoginUID)) {
			msg.setReadState(1);
		}
		dbMessage.insert(msg);
		
		TCSession session = null;
		//每次进来  先根据  chatType  id  查找该会话是否存在，如果存在，则更新会话  不存在则根据  后续  根据chattype再载入对应表的数据进行存入
		
		//如果是点对点聊天
		if (msg.getChatType() == 100)
		{
			if (msg.getFromId().equals(mLoginUID)) 
			{
				session = dbSession.query(msg.getToId(), msg.getChatType());
			}else {
				session = dbSession.query(msg.getFromId(), msg.getChatType());
			}
			
		}else{					
			//如果不是点对点聊天
			session = dbSession.query(msg.getToId(), msg.getChatType());
		}
		
		
		
		// A new session copies name, head and extend string from the peer side of the message. Its
		// getmsg and ontop flags come from the cached user or group-simple row; if that row is
		// missing, one is inserted with defaults.
		if (session == null) {
			session = new TCSession();
			session.setChatType(msg.getChatType());
			if (msg.getChatType() == 100)
			{
				TCUserSimpleTable user = new TCUserSimpleTable(db);
				if (msg.getFromId().equals(mLoginUID))
				{
					// Our own outgoing message is marked read on the object, as it already was
					// before the insert above.
					msg.setReadState(1);
					session.setFromId(msg.getToId());
					session.setSessionName(msg.getToName());
					session.setSessionHead(msg.getToHead());
					session.setSessionExtendStr(msg.getToExtendStr());
					// A cached row for the recipient supplies the do-not-disturb and pin flags, so
					// settings saved earlier through updateUserSimpleGetmsg or
					// updateUserSimpleOntop carry over to the new session.
					TCUserSimple usersimple = user.query(msg.getToId());
					if (usersimple != null)
					{
						session.setmGetMsg(usersimple.getGetMsg());
						session.setmOntop(usersimple.getOnTop());
					}else {
						// The recipient is cached with the message's single head URL as both small
						// and large head, marked as a friend, with getmsg 1 and ontop 0. The
						// session gets the same 1 and 0 so the two stay consistent.
						TCUserSimple usersim = new TCUserSimple();
						usersim.setUid(msg.getToId());
						usersim.setNickname(msg.getToName());
						usersim.setHeadsmall(msg.getToHead());
						usersim.setHeadlarge(msg.getToHead());
						usersim.setIsfriend(1);
						usersim.setCreatetime(System.currentTimeMillis());
						usersim.setGetMsg(1);
						usersim.setOnTop(0);
						user.insert(usersim);
						session.setmGetMsg(1);
						session.setmOntop(0);
					}
				}else {
					// Incoming branch: mirrors the outgoing one but takes every field from the
					// sender (from*) side of the message.
					session.setFromId(msg.getFromId());
					session.setSessionName(msg.getFromName());
					session.setSessionHead(msg.getFromHead());
					session.setSessionExtendStr(msg.getFromExtendStr());
					TCUserSimple usersimple = user.query(msg.getFromId());
					if (usersimple != null)
					{
						session.setmGetMsg(usersimple.getGetMsg());
						session.setmOntop(usersimple.getOnTop());
					}else {
						TCUserSimple userInfo = new TCUserSimple();
						userInfo.setUid(msg.getFromId());
						userInfo.setNickname(msg.getFromName());
						userInfo.setHeadsmall(msg.getFromHead());
						userInfo.setHeadlarge(msg.getFromHead());
						userInfo.setIsfriend(1);
						userInfo.setCreatetime(System.currentTimeMillis());
						userInfo.setGetMsg(1);
						userInfo.setOnTop(0);
						user.insert(userInfo);
						session.setmGetMsg(1);
						session.setmOntop(0);						
					}
				}				
			}else {
				// Every chat type other than 100 goes through the group-simple table, keyed by
				// toId, so 200 and 300 chats share this lookup.
				TCGroupSimpleTable group = new TCGroupSimpleTable(db);
				session.setFromId(msg.getToId());
				session.setSessionName(msg.getToName());
				session.setSessionHead(msg.getToHead());
				session.setSessionExtendStr(msg.getToExtendStr());
				TCGroupSimple simple = group.query(msg.getToId());
				if (simple != null)
				{
					session.setmGetMsg(simple.getGroupGetMsg());
					session.setmOntop(simple.getOnTop());
				}else {
					// The default group-simple row uses the message's head URL for both logos and
					// stores its extend string. Like the user default, it gets getmsg 1 and ontop
					// 0.
					TCGroupSimple ss = new TCGroupSimple();
					ss.setGroupID(msg.getToId());
					ss.setGroupName(msg.getToName());
					ss.setGroupLogoLarge(msg.getToHead());
					ss.setGroupLogoSmall(msg.getToHead());
					ss.setExtend(msg.getToExtendStr());
					ss.setGroupGetMsg(1);
					ss.setonTop(0);
					group.insert(ss);
					session.setmGetMsg(1);
					session.setmOntop(0);
				}
			}
			
			// Runs only after the getmsg and ontop flags have been filled in by one of the
			// branches above, so the stored session always carries them.
			dbSession.insert(session);
		} else {					
			
			// For an existing session only name, head and extend string are refreshed from this
			// message. Its stored getmsg and ontop flags are kept as they are.
			if (msg.getChatType() == 100)
			{				
				if (msg.getFromId().equals(mLoginUID))
				{
					msg.setReadState(1);
					session.setSessionName(msg.getToName());
					session.setSessionHead(msg.getToHead());
					session.setSessionExtendStr(msg.getToExtendStr());
				}else {
					session.setSessionName(msg.getFromName());
					session.setSessionHead(msg.getFromHead());
					session.setSessionExtendStr(msg.getFromExtendStr());
				}
			}else {
				session.setSessionName(msg.getToName());
				session.setSessionHead(msg.getToHead());
				session.setSessionExtendStr(msg.getToExtendStr());
			}
			// The update is keyed by the session's own chat type, which came from the row found
			// above.
			dbSession.update(session,session.getChatType());
		}

	}
	
	/***
	 * 更新会话
	 * @param ID
	 * @param name
	 * @param headurl
	 * @return
	 */
	public boolean updateSession(String ID,String name,String headurl)
	{
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCSessionTable session=new TCSessionTable(db);
		// The chat type is fixed at 100, so only point-to-point sessions with this ID are renamed;
		// group or temp-chat sessions that share the ID are untouched.
		return session.updateSession(ID,name,headurl,100);
	}
	
	/***
	 * 添加会话
	 * @param session
	 */
	public void addSession(TCSession session){
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);
		// Upsert keyed by fromId plus chatType, the same key addSession(TCMessage) builds. Either
		// way the caller's object is written as given.
		TCSession temp=dbSession.query(session.getFromId()	, session.getChatType());
		if (temp == null) {
			dbSession.insert(session);
		} else {
			dbSession.update(session,session.getChatType());
		}
	}
	
	/***
	 * 更新会话
	 * @param session
	 */
	public void updateSession(TCSession session){
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);		
		// A null session does nothing, although the database has already been opened by then.
		if (session!=null){
			dbSession.update(session,session.getChatType());
		} 
	}
	
	public void updateSessionByID(String fromId,int chatType,String name,String headurl) {
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);
		// Read-modify-write: only name and head change, and all other stored fields are written
		// back as read. A missing session is not created.
		TCSession temp=dbSession.query(fromId	, chatType);
		if (temp!=null){
			temp.setSessionName(name);
			temp.setSessionHead(headurl);
			dbSession.update(temp,temp.getChatType());
		} 
	}
	
	/**
	 * 根据ID
	 */
	public TCSession getSessionByID(String fromId ,int chatType){
		// Looks up by the same (fromId, chatType) key that addSession uses, so for point-to-point
		// chats pass the peer's ID, not the login user's.
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);
		return dbSession.query(fromId, chatType);
	}
	
	/***
	 * 获取全部会话
	 * @return
	 */
	public List<TCSession> getSessionList() {
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);
		// Returns the table wrapper's full list with no extra filtering or sorting here.
		return dbSession.query();
	}
	
	/***
	 * 按关键字查询会话
	 * @param keyword
	 * @return
	 */
	public List<TCSession> getSessionList(String keyword){
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession=new TCSessionTable(db);
		// The keyword goes to the session table unchanged; matching rules live in TCSessionTable.
		return dbSession.query(keyword);
	}
	
	/***
	 * 通过聊天类型获取会话队列
	 * @param chatType
	 * @return
	 */
	public List<TCSession> getSessionList(int chatType) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession = new TCSessionTable(db);
		
		// Delegates the filter by chat type to the session table.
		return dbSession.query(chatType);
	}
	
	/***
	 * 会话的总未读数
	 * @return
	 */
	public int getUnreadCount() {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession = new TCSessionTable(db);
		// The number comes from the session table's own count query; this class adds no
		// arithmetic.
		return dbSession.querySessionCount();
	}
	
	/**
	 * 接收消息的会话的总未读数
	 * @return
	 */
	public int getUnreadGetmsgCount() {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession = new TCSessionTable(db);
		// Same delegation as getUnreadCount but through querySessionGetmsgCount, the variant named
		// for sessions that receive messages.
		return dbSession.querySessionGetmsgCount();
	}
	
	/**
	 * 类别总未读数
	 * @param chatType
	 * @return
	 */
	public int getUnreadCount(int chatType) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCSessionTable dbSession = new TCSessionTable(db);
		// Per-chat-type variant of the session count, also computed inside TCSessionTable.
		return dbSession.querySessionCount(chatType);
	}
	
	/***
	 * 删除会话
	 * @param fromID
	 * @param chatType
	 */
	public void deleteSession(String fromID,int chatType){
		// Messages of the conversation are deleted first, then the session row. The two deletes
		// are separate calls, so each one succeeds or fails on its own.
		deleteMessage(fromID, chatType);
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCSessionTable dbSession = new TCSessionTable(db);
		dbSession.delete(fromID,chatType);
	}
	
	/***
	 * 重置会话未读数
	 * @param fromID
	 * @param chatType
	 * @return boolean
	 */
	public boolean resetUnreadCount(String fromID,int chatType) {
		// Works on the message table, not the session row: it changes the read state of the pair's
		// messages and returns the wrapper's boolean as is.
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		return dbMessage.updateReadState(fromID,chatType);
	}
	//////////
	//消息相关
	//////////
	
	/***
	 * 历史消息
	 * @param dateline
	 * @param userId
	 * @return
	 */
	public List<TCMessage> getMessageList(int dateline,int pushtype,String userId ,int chatType,int page_num) {
		// Convenience overload that forwards an empty ext to the six-argument version.
		return getMessageList(dateline, pushtype, userId, chatType, page_num,"");
	}
	
	/***
	 * 历史消息
	 * @param dateline
	 * @param userId
	 * @param chatType
	 * @return
	 */
	public List<TCMessage> getMessageList(int dateline,int pushtype,String userId ,int chatType,int page_num,String ext) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// The wrapper's argument order differs from this method's: userId comes first, then
		// dateline, pushtype, chatType, page_num and ext.
		return dbMessage.query(userId, dateline ,pushtype,chatType,page_num,ext);
	}

	/**
	 * 获取投票详情聊天记录
	 */
	public List<TCMessage> getMessageListByVoteID(int dateline ,String userId ,int page_num,String ext) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// Filters by the extend value through queryByToExtend. There is no chatType argument,
		// unlike getMessageList.
		return dbMessage.queryByToExtend(userId, dateline, page_num, ext);
	}
	
	/**
	 * 分页加载消息
	 * @param userId 不可为空
	 * @param chatType
	 * @return 
	 */
	public List<TCMessage> getMessageListByPage(String userId ,int chatType,int page_num,int num){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// Pages by page_num and num with no dateline; keep userId non-null, as the Javadoc above
		// warns.
		return dbMessage.queryMessageListByPage(userId, chatType,page_num,num);		
	}
	
	
	
	/****
	 * 获取上一页消息
	 * @param userId
	 * @param chatType
	 * @param num
	 * @return
	 */
	public List<TCMessage> getPreviousPageMessageList(String userId ,int chatType,int dateline,int num){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// The wrapper takes dateline before chatType, the reverse of this method's parameters.
		return dbMessage.queryPreviousPageMessageList(userId, dateline, chatType, num);
	}
	
	/****
	 * 获取未读消息
	 * @param userId
	 * @param chatType
	 * @param num
	 * @return
	 */
	public List<TCMessage> getUnreadMessageList(String userId ,int chatType,int dateline,int num){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// Same argument reordering as getPreviousPageMessageList, going to the unread query
		// instead.
		return dbMessage.queryUnreadMessageList(userId, dateline, chatType, num);
	}
	
	
	/**
	 * 更新消息的阅读状态
	 * @param msg
	 * @return
	 */
	public boolean updateMessageReadState(TCMessage msg){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// Returns the message table's boolean unchanged.
		return  dbMessage.updateMessageReadState(msg);
	}
		/**
	 * 更新用户头像和昵称
	 * @param userId
	 * @param nickname
	 * @param headsmall
	 * @return
	 */
	public boolean updateUserInfo(String userId ,String nickname,String headsmall){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);
		// Changes rows in the message table only; the user-simple cache that addSession and
		// queryUserByID read is not updated by this call.
		return dbMessage.updateUserInfo(userId, nickname, headsmall);
	}
	
	/**
	 * sendMessage calls this on every failure path to persist send state 0 for the original
	 * message.
	 */
	public void updateMessageSendState(TCMessage msg){
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbTCMessageTable=new TCMessageTable(db);
		dbTCMessageTable.updateMessageSendState(msg);
	}
	
	/**
	 * Writes the voice-read flag through the message table; sendMessage sets that flag to 1 on the
	 * server copy of a sent message.
	 */
	public void updateMessageVoiceReadState(TCMessage msg){
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbTCMessageTable=new TCMessageTable(db);
		dbTCMessageTable.updateVoiceReadState(msg);		
	}
	
	/**
	 * Full update of the message row through TCMessageTable.update, unlike the narrower send-state
	 * and read-state writers above.
	 */
	public void updateMessageState(TCMessage msg) {
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessageState=new TCMessageTable(db);
		dbMessageState.update(msg);
	}
	
	/**
	 * Private; sendMessage uses it to store the server's version of a message after a successful
	 * send.
	 */
	private void updateMessage(TCMessage msg){
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage=new TCMessageTable(db);
		dbMessage.updateMessage(msg);
	}
		

	/**
	 * 设置置顶和消息免打扰
	 * @param sessionid
	 * @param ontop
	 * @param getmsg
	 */
	public void updateOntopAndGetmsg(String sessionid, int ontop, int getmsg) {
		// Changes only the session table. The user and group-simple rows, which seed the flags of
		// newly created sessions in addSession, keep their old values.
		SQLiteDatabase db=TCDBHelper.getInstance(mContext).getWritableDatabase();
		
		TCSessionTable dbsession = new TCSessionTable(db);	
		dbsession.updateOntopAndGetmsg(sessionid, ontop, getmsg);
	}
	
	
	/**
	 * Private helper for deleteSession; it removes all messages of one (fromID, chatType)
	 * conversation.
	 */
	private boolean deleteMessage(String fromID,int chatType){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);		
		return dbMessage.delete(fromID,chatType);		
	}
	
	/**
	 * 根据tag删除对应的聊天信息
	 * @param tag
	 */
	public void deleteMessage(String tag){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);		
		// Deletes by tag, which is a different key from the conversation pair used by the private
		// overload.
		dbMessage.delete(tag);	
	}
	
	/**
	 * 根据投票的ID删除对应的投票聊天信息
	 * @param fromid
	 * @param chatType
	 * @param voteID
	 * @return
	 */
	public boolean deleteMessageByVoteID(String fromid,int chatType,String voteID){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCMessageTable dbMessage = new TCMessageTable(db);		
		// Limits the delete to one conversation and one vote ID through deleteByExtend, and
		// returns the wrapper's result.
		return dbMessage.deleteByExtend(fromid,chatType,voteID);	
	}
	
	//////////
	//系统消息表
	//////////
	
	public TCNotifyVo queryNotify(TCNotifyVo notify) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCNotifyTable dbTCNotifyTable = new TCNotifyTable(db);
		
		// Looks up a stored notification matching the given object; the match rules are inside
		// TCNotifyTable.
		return dbTCNotifyTable.query(notify);
	}

	
	/**
	 * 最新一条
	 * @return
	 */
	public TCNotifyVo queryNewNotify(){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCNotifyTable dbTCNotifyTable = new TCNotifyTable(db);
		// Returns what the notify table reports as newest.
		return dbTCNotifyTable.queryNewNotify();
	}
	
	/**
	 * 系统消息未读数
	 * @return
	 */
	public int queryNotifyUnreadCount(){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCNotifyTable dbTCNotifyTable = new TCNotifyTable(db);
		// The unread count is computed by TCNotifyTable.queryUnread.
		return dbTCNotifyTable.queryUnread();
	}
	
	/**
	 * 系统消息列表
	 * @return
	 */
	public List<TCNotifyVo> queryNotifyList() {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCNotifyTable dbTCNotifyTable = new TCNotifyTable(db);
		
		// The full list comes back from the notify table without changes here.
		return dbTCNotifyTable.query();
	}


	public void updateNotify(TCNotifyVo notify) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCNotifyTable dbTCNotifyTable = new TCNotifyTable(db);
		
		// Writes the given notification back through the notify table.
		dbTCNotifyTable.update(notify);
	}

	public void deleteNotify(TCNotifyVo notify) {
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCNotifyTable dbTCNotifyTable = new TCNotifyTable(db);
		
		// Deletes by the ID carried in the given object.
		dbTCNotifyTable.deleteByID(notify);
	}
	
	
	
	/**
	 * Returns at once, and the send runs on a new thread. Every listener callback fires on that
	 * background thread, so UI work in a callback has to be posted elsewhere.
	 */
	public void sendMessage(final TCMessage msg, final TCMessageListener  listener){
		
		new Thread(){
			@Override
			public void run() {
				
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					// Send state 2 is set only on the in-memory object before the request; the
					// database row is written only at the end, on success or failure.
					msg.setSendState(2);
					
					try {
						TCMessageResult result =  mThinksdkInfo.sendMessage(msg,listener);
						
						// Success needs a non-null result, a non-null state and code 0. Any other
						// shape falls through to the error branches below.
						if (result != null && result.mState != null && result.mState.code == 0) {
							
							// These flags go on the server's copy of the message, and that copy,
							// not msg, is what gets stored and passed to doComplete.
							result.mMessageInfo.setSendState(1);
							result.mMessageInfo.setReadState(1);
							result.mMessageInfo.setVoiceReadState(1);
							// 3: 语音消息, 5: 文件消息
							if (result.mMessageInfo.getMessageType() == 3) {
								// The local voice file (path taken from msg) is renamed to the MD5
								// key of the server's voice URL, in the same directory. Later
								// lookups by server URL can then rebuild the local name through
								// generator.
								reNameFile(new File(msg.getVoiceMessageBody().getVoiceUrl()),generator(result.mMessageInfo.getVoiceMessageBody().getVoiceUrl()));
							}else if (result.mMessageInfo.getMessageType() == 5) {
								// For file messages the server copy keeps the local file path from
								// msg, so the stored row still points at the file on the device.
								result.mMessageInfo.getFileMessageBody().setFileUrl(msg.getFileMessageBody().getFileUrl());
							}
							
							updateMessage(result.mMessageInfo);
							if (listener != null) {
								listener.doComplete(result.mMessageInfo);
							}
							// Returning here skips the failure tail below, so a successful send
							// never resets the send state to 0.
							return ;
						}
						else if (result != null && result.mState != null && !TextUtils.isEmpty(result.mState.errorMsg)) {
							// A server-side failure with a non-empty message passes the server's
							// own code and text through.
							error.errorCode = result.mState.code;
							error.errorMessage = result.mState.errorMsg;
						}else {
							// A null result, a null state, or a failure without text gets the
							// generic code 100009.
							error.errorCode = 100009;
							error.errorMessage = "消息发送失败";
						}
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						// Only ThinkchatException is caught here. Any other exception ends the
						// thread with no listener call and no send-state write.
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
				}
				
				// Every failure path ends here: state 0 is saved for the original message, and
				// onError receives that original msg, not the server copy.
				msg.setSendState(0);
				updateMessageSendState(msg);
				
				if (listener != null) {
					listener.onError(msg, error);
				}
			}
		}.start();
	}
		
	
	
	public void createGroup(final String groupName,final String groupDesc,final String groupLogo,final HashMap<String, String> extendMap,final TCBaseListener listener){
		
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// The call passes groupLogo before groupDesc, the reverse of this method's
						// parameter order. Success and server errors reach the listener inside
						// ThinksdkInfo; this method itself reports only 1000010 on
						// ThinkchatException and 1000011 when offline.
						mThinksdkInfo.createGroup(groupName, groupLogo, groupDesc, extendMap, listener);
						
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}					
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
			
	public void getGroupList(final TCGroupListListener listener){
		
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)){
					try {
						// The list result goes to the listener from inside ThinksdkInfo. The local
						// error path here only reports a timeout or a missing connection.
						mThinksdkInfo.getGroupList(listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
					
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);
					}
				}
				
			}
		}.start();
	}
	
	/***
	 * 获取群组详细
	 * @param groupid
	 * @param listener
	 */
	public void getTCGroupDetail(final String groupid, final TCGroupDetailListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// The detail result is delivered by ThinksdkInfo; this wrapper adds only
						// the connectivity check and the timeout mapping.
						mThinksdkInfo.getGroupDetail(groupid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	/***
	 * 编辑群组信息
	 * @param groupId
	 * @param groupName
	 * @param groupLogo
	 * @param groupDes
	 * @param listener
	 */
	public void editGroup(final String groupId,final String groupName,final String groupLogo,final String groupDes,final HashMap<String, String> extendMap,final TCBaseListener listener){
		
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// Unlike createGroup, the arguments are forwarded in this method's own
						// order, with the group ID first.
						mThinksdkInfo.editGroup(groupId, groupName, groupLogo, groupDes,extendMap, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
					
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	public void searchGroup(final String qw,final int page_order,final TCGroupListListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// qw and page_order pass through unchanged; paging rules are up to
						// ThinksdkInfo.
						mThinksdkInfo.searchGroup(qw, page_order, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	/***
	 * 申请加入群
	 * @param groupid
	 * @param listener
	 */
	public void applyAddGroup(final String groupid, final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// Only the group ID is sent; the applying user is not passed from here.
						mThinksdkInfo.applyAddGroup(groupid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	/***
	 * 同意加入群
	 * @param groupid
	 * @param listener
	 */
	public void agreeAddGroup(final String groupid, final String fuid, final String uid , final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// Forwards both fuid and uid. The agree/refuse pair in this class differ
						// only in which ThinksdkInfo method they call.
						mThinksdkInfo.agreeAddGroup(groupid, fuid, uid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	/***
	 * 拒绝加入群
	 * @param groupid
	 * @param listener
	 */
	public void refuseAddGroup(final String groupid, final String fuid, final String uid ,final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// Same arguments as agreeAddGroup, forwarded to the refuse endpoint.
						mThinksdkInfo.refuseAddGroup(groupid, fuid, uid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	public void inviteAddGroup(final String groupid, final String fuid , final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// Invites fuid into the group; the result arrives through the listener.
						mThinksdkInfo.inviteAddGroup(groupid, fuid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	public void agreeGroupInvite(final String groupid ,final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				if (verifyNetwork(mContext)) {
					try {
						// Maps to ThinksdkInfo.agreeInvite, the invitee-side counterpart of
						// inviteAddGroup.
						mThinksdkInfo.agreeInvite(groupid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						TCError error = new TCError();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					TCError error = new TCError();
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	public void refuseGroupInvite(final String groupid, final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				// A single TCError is created before the connectivity check and filled in by
				// whichever failure branch runs.
				TCError error =new TCError();
				if (verifyNetwork(mContext)) {
					try {
						mThinksdkInfo.refuseInvite(groupid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	
	public void exitGroup(final String groupid, final TCBaseListener listener){
		new Thread(){
			@Override
			public void run() {
				TCError error =new TCError();
				if (verifyNetwork(mContext)) {
					try {
						// Leaving is done only on the server through ThinksdkInfo; this method
						// does not remove local group or session rows.
						mThinksdkInfo.exitGroup(groupid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();
	}
	
	/***
	 * 删除群
	 * @param groupid
	 * @param listener
	 */
	public void deleteGroup(final String groupid,final TCBaseListener listener){
		
		new Thread(){
			@Override
			public void run() {
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					try {
						// Server-side delete only. Local tables change only through the caller's
						// own calls, such as deleteGroupFromTable or deleteSession.
						mThinksdkInfo.deleteGroup(groupid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
					
				}
			}
		}.start();
	}
	
	
	/**
	 * 获取群成员列表
	 * @param groupid
	 * @param listener
	 */
	public void getGroupMenberList(final String groupid,final int page,final int page_size,final TCMenberListListener listener){		
		
		new Thread(){
			@Override
			public void run() {
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					try {
						// This overload also sends page_size; the one below leaves page size to
						// ThinksdkInfo.
						mThinksdkInfo.getMenberList(groupid,page,page_size,listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
					
				}
			}
		}.start();
	}

	
	/**
	 * 获取群成员列表
	 * @param groupid
	 * @param listener
	 */
	public void getGroupMenberList(final String groupid,final int page,final TCMenberListListener listener){			
		new Thread(){
			@Override
			public void run() {
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					try {
						// Two-argument paging variant of the member list request.
						mThinksdkInfo.getMenberList(groupid,page,listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}					
				}
			}
		}.start();
	}
	

	/**
	 * 从群中踢除
	 * @param groupid
	 * @param fuid
	 * @param listener
	 */
	public void kickGroupMenber(final String groupid,final String fuid,final TCBaseListener listener){		
		new Thread(){
			@Override
			public void run() {
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					try {
						// Removes one member, fuid, from the group on the server.
						mThinksdkInfo.kickGroupMenber(groupid,fuid,listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
					
				}
			}
			
		}.start();
	}

	/***
	 * 屏蔽群消息，或打开群消息屏蔽
	 * @param groupid
	 * @param getmsg
	 * @param listener
	 */
	public void setGroupMsgType(final String groupid,final String getmsg,final TCBaseListener listener){		
		new Thread(){
			@Override
			public void run() {
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					try {
						// getmsg is sent as a string exactly as given. The local group rows are
						// updated separately through updateGroupGetMsg or updateGroupSimpleGetmsg.
						mThinksdkInfo.setMsgType(groupid,getmsg,listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
					
				}
			}
			
		}.start();
	}
	

	
	
	//////////////
	///////////////
	//群数据库相关
	
	public void insertGroupList(List<TCGroup> grouplist,int chattype){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);
		// Bulk insert into the group table under one chat type for the whole list.
		mGroup.insert(grouplist,chattype);
	}
	public void insertGroup(TCGroup group,int chattype){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);
		// Single-group insert under the given chat type.
		mGroup.insert(group,chattype);
	}
	public List<TCGroup> queryGroupList(int chattype){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getReadableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);
		// Returns the groups stored under one chat type, so group (200) and temp-chat (300) lists
		// stay separate.
		return mGroup.queryList(chattype);
	}
	
	public void deleteGroupFromTable(String groupid,int type){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);
		// Removes the group row for this ID and type from the group table only; sessions and
		// messages are untouched.
		mGroup.deleteGroup(groupid,type);
	}
	
	public void updateGroupGetMsg(TCGroup group){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);		
		// Upsert fixed to chat type 200. A group missing from the table is inserted whole from the
		// argument, not only its getmsg value.
		TCGroup gp = mGroup.query(group.getGroupID(), 200);
		if (gp == null)
		{
			mGroup.insert(group, 200);			
		}else {
			mGroup.updateGroupGetMsg(group, 200);			
		}		
	}
	/////////////////////////////////////
	/////////////////////////////////////
	//临时群聊相关的方法  TempChat
	//默认临时会话的chattype=300	
	
	
	public TCGroup queryGroupByID(String id,int chattype)
	{
		// Reads from the group table under the given chat type, using the writable handle.
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);
		return mGroup.query(id, chattype);
	}
	/**
	 * 创建临时群的会话
	 * @param name
	 * @param uids
	 * @param listener
	 */
	public void createTempChat(final String name,final String uids,final TCGroupDetailListener listener)
	{		
		// The outer thread only starts an inner thread. The request and all callbacks run on the
		// inner one.
		new Thread(){
			@Override
			public void run() {
				new Thread(){
					@Override
					public void run() {
						TCError error = new TCError();
						if (verifyNetwork(mContext)) {
							try {
								mThinksdkInfo.createTempChat(name, uids, listener);
							} catch (ThinkchatException e) {
								e.printStackTrace();
								
								error.errorCode = 1000010;
								error.errorMessage = "网络连接超时";			
								if (listener != null) {
									listener.onError(error);
								}
							}
						}else {
							
							error.errorCode = 1000011;
							error.errorMessage = "网络连接错误";
							if (listener != null) {
								listener.onError(error);
							}
						}
					}
				}.start();
			}
		}.start();
		
	}
	
	/**
	 * 添加用户或多个用户进入临时会话
	 * @param id
	 * @param uids
	 * @param listener
	 */
	public void addPersonToTempChat(final String id,final String uids,final TCBaseListener listener)
	{
		new Thread(){
			@Override
			public void run() {
				// Same two-level thread start as createTempChat. uids are forwarded as one string.
				new Thread(){
					@Override
					public void run() {
						TCError error = new TCError();
						if (verifyNetwork(mContext)) {
							try {
								mThinksdkInfo.addPersonToTempChat(id, uids, listener);
							} catch (ThinkchatException e) {
								e.printStackTrace();
								
								error.errorCode = 1000010;
								error.errorMessage = "网络连接超时";			
								if (listener != null) {
									listener.onError(error);
								}
							}
						}else {
							
							error.errorCode = 1000011;
							error.errorMessage = "网络连接错误";
							if (listener != null) {
								listener.onError(error);
							}
						}
					}
				}.start();
			}
		}.start();
		
	}
	
	/**
	 * 获取临时会话的详细信息
	 * @param id
	 * @param listener
	 */
	public void getTemChatDetail(final String id,final TCGroupDetailListener listener)
	{
		new Thread(){
			@Override
			public void run() {
				// Nested thread start again; detail results reach the listener from ThinksdkInfo.
				new Thread(){
					@Override
					public void run() {
						TCError error = new TCError();
						if (verifyNetwork(mContext)) {
							try {
								mThinksdkInfo.getTempChatDetail(id, listener);
							} catch (ThinkchatException e) {
								e.printStackTrace();
								
								error.errorCode = 1000010;
								error.errorMessage = "网络连接超时";			
								if (listener != null) {
									listener.onError(error);
								}
							}
						}else {
							
							error.errorCode = 1000011;
							error.errorMessage = "网络连接错误";
							if (listener != null) {
								listener.onError(error);
							}
						}
					}
				}.start();
			}
		}.start();
	}
	
	
	
	/**
	 * 踢出群聊人员  某一个
	 * @param id
	 * @param uid
	 * @param listener
	 */
	public void kickTempChatMenber(final String id,final String uid,final TCBaseListener listener)
	{		
		new Thread(){
			@Override
			public void run() {
				// Single-thread variant, unlike the three temp-chat calls above; removes one uid
				// from the temp chat.
				TCError error = new TCError();
				if (verifyNetwork(mContext)) {
					try {
						mThinksdkInfo.kickPersonFromTempChat(id, uid, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);
					}
				}
			}
		}.start();
	}
	
	
	
	/**
	 * 退出会话  临时会话  某人进入 某人退出 退出者为他本人因此只需要传入指定的会话ID即可
	 * @param id
	 * @param listener
	 */
	public void exitTempChat(final String id,final TCBaseListener listener)
	{
		new Thread()
		{
			@Override
			public void run() {
				// Leaving only sends the request; local temp-chat and session rows stay until
				// updated or deleted separately.
				TCError error=new TCError();
				if (verifyNetwork(mContext)) {
					try {
						mThinksdkInfo.exitTempChat(id, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}
				else
				{
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);
					}
				}
			}
		}.start();
	}
	
	/**
	 * 修改临时会话名字
	 * @param id
	 * @param name
	 * @param listener
	 */
	public void editTempChat(final String id,final String name,final TCBaseListener listener)
	{
		new Thread()
		{
			@Override
			public void run() {
				// Renames on the server only. updateTempChatName writes the new name to the local
				// tables.
				TCError error=new TCError();
				if (verifyNetwork(mContext)) {
					try {
						mThinksdkInfo.editTempChat(id, name, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}
				else
				{
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);
					}
				}
			}
		}.start();
	}
	
	/**
	 * 设置消息免打扰
	 * @param id
	 * @param getmsg  ０，　１
	 * @param listener
	 */
	public void setTempChatMsgType(final String id,final String getmsg,final TCBaseListener listener)
	{
		new Thread()
		{
			@Override
			public void run() {						
				// getmsg is forwarded as a string; updateTempChatGetMsg keeps the local copy in
				// step.
				TCError error=new TCError();
				if (verifyNetwork(mContext)) {
					try {
						mThinksdkInfo.setTempChatMsgType(id, getmsg, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}
				else
				{
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);
					}
				}
			}
		}.start();
	}
	
	/**
	 * 删除临时会话并退出该会话
	 * @param id
	 * @param listener
	 */
	public void deleteTempChat(final String id,final TCBaseListener listener)
	{
		new Thread(){
			@Override
			public void run() {
				// Remote delete only; local group and session rows are not removed here.
				TCError error =new TCError();
				if (verifyNetwork(mContext)) {
					try {
						mThinksdkInfo.deleteTempChat(id, listener);
					} catch (ThinkchatException e) {
						e.printStackTrace();
						error.errorCode = 1000010;
						error.errorMessage = "网络连接超时";			
						if (listener != null) {
							listener.onError(error);
						}
					}
				}else {
					error.errorCode = 1000011;
					error.errorMessage = "网络连接错误";
					if (listener != null) {
						listener.onError(error);}
				}
			}
		}.start();		
	}
	
	/**
	 * 更新临时会话中的getmsg
	 * @param tempChat
	 */
	public void updateTempChatGetMsg(TCGroup tempChat){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);		
		// Upsert fixed to chat type 300, mirroring updateGroupGetMsg for groups.
		TCGroup gp = mGroup.query(tempChat.getGroupID(), 300);
		if (gp == null)
		{
			mGroup.insert(tempChat, 300);			
		}else {
			mGroup.updateGroupGetMsg(tempChat, 300);			
		}		
	}
	
	/***
	 * 修改临时群名称
	 * @param mCTempInfo
	 */
	public void updateTempChatName(TCGroup mCTempInfo){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupTable mGroup = new TCGroupTable(db);		
		TCSessionTable sessionTab = new TCSessionTable(db);
		
		// Upserts the temp chat under type 300 first, then renames its session. A session that
		// does not exist yet is not created here.
		TCGroup gp = mGroup.query(mCTempInfo.getGroupID(), 300);
		if (gp == null){
			mGroup.insert(mCTempInfo, 300);			
		}else {
			mGroup.updateGroupName(mCTempInfo, 300);			
		}
		
		TCSession seesion = sessionTab.query(mCTempInfo.getGroupID(), 300);
		if (seesion != null)
		{
			seesion.setSessionName(mCTempInfo.getGroupName());
			// Only the name changes; the session is written back under the same type 300 key.
			sessionTab.update(seesion, 300);
		}
	}
	
	
	
	/**
	 * 设置XMPP密码
	 * @param password  密码 
	 */
	public void setXmppPwd(String password)
	{		
		// Only affects a manager built by an earlier loginXmpp; before that the call has no
		// effect.
		if (mXmppManager != null) {
			mXmppManager.setPassword(password);
		}
	}

	/**
	 * 退出登录
	 */
	public void logoutXmpp() {
		// Disconnects but keeps the manager reference and the login user ID, so getLoginUid still
		// returns the last user.
		if (mXmppManager != null) {
			mXmppManager.disconnect();
		}
	}
	
	
	
	public void downloadFile(final String fileUrl, final String filePath, final FileDownloadListener listener){
		
		new Thread(){
			
			@Override
			public void run() {
				
				// No connectivity check here, and every Exception, not only ThinkchatException, is
				// reported as 1000012 through the listener.
				try {
					SocketHttpRequester.downloadFile(mContext, fileUrl,filePath,listener);
				} catch (Exception e) {
					TCError error = new TCError();
					error.errorCode = 1000012;
					error.errorMessage = "文件下载失败";
					listener.onError(error);
				}
			}
		}.start();
	}
	
	///////////////////////////////////////////////////////////////
	//群简单信息的数据接口
	/***
	 * 批量插入  多个群
	 * @param grouplist
	 */
	public void insertGroupSimpleList(List<TCGroupSimple> grouplist){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupSimpleTable group = new TCGroupSimpleTable(db);
		// Bulk insert into the group-simple table that addSession reads for getmsg and ontop when
		// it creates a group session.
		group.insert(grouplist);	
	}
	
	/***
	 * 插入单个 群
	 * @param granousr
	 */
	public void insertGroupSimple(TCGroupSimple granousr){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupSimpleTable group = new TCGroupSimpleTable(db);
		// Single-row insert into the same group-simple table.
		group.insert(granousr);	
	}
	
	/**
	 * 根据群ID 更新群的免打扰
	 * @param granousr
	 */
	public void updateGroupSimpleGetmsg(TCGroupSimple granousr){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupSimpleTable group = new TCGroupSimpleTable(db);
		// Upsert by group ID. When the row is absent, the whole object is inserted, so its ontop
		// value is stored too, not only getmsg.
		TCGroupSimple g = group.query(granousr.getGroupID());
		if (g == null) {
			group.insert(granousr);
		}else {
			group.updateGroupGetMsg(granousr);
		}
	}
	
	/**
	 *根据群ID 更新群的置顶 
	 * @param granousr
	 */
	public void updateGroupSimpleOntop(TCGroupSimple granousr){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupSimpleTable group = new TCGroupSimpleTable(db);
		// Same upsert pattern as the getmsg update, but an existing row gets only its ontop value
		// changed.
		TCGroupSimple g = group.query(granousr.getGroupID());
		if (g == null) {
			group.insert(granousr);
		}else {
			group.updateGroupOnTop(granousr);
		}
	}
	
	/**
	 * 根据群的ID查询群的简单信息
	 * @param receiverID
	 * @return
	 */
	public TCGroupSimple queryGroupByID(String receiverID){
		// Overload without chat type; it reads the group-simple table, not the group table used by
		// queryGroupByID(String, int).
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCGroupSimpleTable group = new TCGroupSimpleTable(db);
		return group.query(receiverID);
	}
	
	///////////////////////////////////////////////////////////////
	//获取单人信息的数据接口
	/**
	 * 数组插入 用户 
	 * @param userList
	 */
	public void insertUserSimpleList(List<TCUserSimple> userList){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCUserSimpleTable user = new TCUserSimpleTable(db);
		// Bulk insert into the user-simple cache that addSession consults for point-to-point
		// sessions.
		user.insert(userList);		
	}
	
	/**
	 * 单个插入 用户  直接获取单个用户的数据
	 * @param user
	 */
	public void insertUserSimple(TCUserSimple user){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCUserSimpleTable usr = new TCUserSimpleTable(db);
		// Single-row insert into the user-simple cache.
		usr.insert(user);	
	}
	
	/**
	 * 根据用户ID 更新消息免打扰
	 */
	public void updateUserSimpleGetmsg(TCUserSimple user){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCUserSimpleTable usr = new TCUserSimpleTable(db);
		// Upsert by uid. A missing user is inserted whole; an existing one gets only getmsg
		// changed, and addSession then copies that value into new sessions.
		TCUserSimple g = usr.query(user.getUid());
		if (g == null) {
			usr.insert(user);
		}else {		
			usr.updateUserGetMsg(user);
		}
	}
	
	/**
	 *根据用户的ID 更新置顶
	 * @param user
	 */
	public void updateUserSimpleOntop(TCUserSimple user){
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCUserSimpleTable usr = new TCUserSimpleTable(db);
		// Same upsert, but an existing row gets only its ontop value changed.
		TCUserSimple g = usr.query(user.getUid());
		if (g == null) {
			usr.insert(user);
		}else {		
			usr.updateUserOnTop(user);
		}
	}
	/**
	 * 根据用户的ID 查询用户的简单信息
	 * @param receiverID
	 * @return
	 */
	public TCUserSimple queryUserByID(String receiverID){
		// Reads the same user-simple row that addSession looks up for a peer, using the writable
		// handle.
		SQLiteDatabase db = TCDBHelper.getInstance(mContext).getWritableDatabase();
		TCUserSimpleTable usr = new TCUserSimpleTable(db);
		return usr.query(receiverID);
	}
	
	
}
