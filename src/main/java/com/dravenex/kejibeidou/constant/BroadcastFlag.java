/*
 * Collects the action strings used as broadcast intent actions, so a sender and its receivers
 * refer to one constant instead of retyping the text. Android matches an intent filter's action by
 * exact, case-sensitive string, so changing any value here changes which receivers fire, and both
 * sides must use the constant. The values carry several different package prefixes, and the prefix
 * is part of the match. Only one value is a platform action; all the others are app-defined.
 */
package com.dravenex.kejibeidou.constant;

public class BroadcastFlag {
    //客户端属性
    public static final String PROJECT_BEHAVIOR_ACTION_REMOVE = "com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_REMOVE";
    /**
     * ADD and REMOVE differ only in their last word, so a receiver that wants both must list both
     * actions in its filter.
     */
    public static final String PROJECT_BEHAVIOR_ACTION_ADD = "com.dravenex.kejibeidou.action.PROJECT_BEHAVIOR_ACTION_ADD";
    /**
     * This and the next value use a different package prefix from their neighbours; a receiver
     * must register the exact text, so reusing a neighbour's prefix would make it miss these
     * broadcasts.
     */
    public static final String NOTIFY_REFRUSE_ADD_FRIEND = "com.cynora.thinkchat.intent.action.NOTIFY_REFRUSE_ADD_FRIEND";
    public static final String NOTIFY_AGREE_ADD_FRIEND = "com.cynora.thinkchat.intent.action.NOTIFY_AGREE_ADD_FRIEND";
    public static final String REFRESH_FRIEND_ACTION = "com.dravenex.kejibeidou.action.REFRESH_FRIEND_ACTION";
    public static final String REFRESH_CONTACT_GROUP_ACTION = "com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION";
    /**
     * Not the same string as ACTION_DELETE_GROUP further down, so each reaches only the receivers
     * registered for its own text.
     */
    public static final String ACTION_DELETE_MY_GROUP = "com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP";
    /**
     * Distinct from ACTION_DELETE_FRIEND further down, whose text differs, so a broadcast sent
     * with one is never delivered to a filter registered only for the other.
     */
    public static final String DELETE_FRIEND = "com.cynora.thinkchat.intent.action.DELETE_FRIEND";
    public static final String ACTION_REFRESH_GROUP_DETAIL = "com.cynora.thinkchat.intent.action.ACTION_REFRESH_GROUP_DETAIL";// 刷新群详情
    /**
     * A receiver for this general action does not catch the more specific REFRESH_DATA_ actions
     * that follow, because action matching compares whole strings, not prefixes.
     */
    public static final String REFRESH_DATA = "com.dravenex.kejibeidou.action.REFRESH_DATA";
    public static final String REFRESH_DATA_USER_IMG = "com.dravenex.kejibeidou.action.REFRESH_DATA_USER_IMG";
    public static final String REFRESH_DATA_USER_NAME = "com.dravenex.kejibeidou.action.REFRESH_DATA_USER_NAME";
    public static final String REFRESH_DATA_PUBLISH_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST";
    public static final String REFRESH_DATA_PRODUCT_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_PRODUCT_LIST";
    public static final String REFRESH_DATA_REPORT_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_REPORT_LIST";
    public static final String REFRESH_DATA_ATTACH_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST";
    public static final String REFRESH_DATA_ACTIVITY_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_LIST";
    public static final String REFRESH_DATA_ACTIVITY_MANAGE_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST";
    public static final String REFRESH_DATA_MY_INVITED_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_MY_INVITED_LIST";
    public static final String REFRESH_DATA_SIGN_UP_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST";
    public static final String REFRESH_DATA_INVITE_EXPERT_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_INVITE_EXPERT_LIST";
    public static final String REFRESH_DATA_PROJECT_DETAIL = "com.dravenex.kejibeidou.action.REFRESH_DATA_PROJECT_DETAIL";
    public static final String REFRESH_DATA_PAPER_DETAIL = "com.dravenex.kejibeidou.action.REFRESH_DATA_PAPER_DETAIL";
    public static final String REFRESH_DATA_PATENT_DETAIL = "com.dravenex.kejibeidou.action.REFRESH_DATA_PATENT_DETAIL";
    public static final String REFRESH_DATA_DEMAND_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST";
    public static final String UPDATE_SESSION_UNREAD_COUNT = "com.dravenex.kejibeidou.action.UPDATE_SESSION_UNREAD_COUNT";


    /**
     * A separate action from UPDATE_SESSION_UNREAD_COUNT above; senders and receivers of session
     * counts must agree on which of the two they use.
     */
    public static final String UPDATE_SESSION_COUNT_ACTION = "com.dravenex.kejibeidou.action.UPDATE_SESSION_COUNT_ACTION";
    public static final String REFRESH_FRIEND_CHECK_TOTAL = "com.dravenex.kejibeidou.action.REFRESH_FRIEND_CHECK_TOTAL";

    /**
     * Differs from FINISH_ACTION near the end of the class, which has another prefix and suffix; a
     * screen listening for one will not react to the other.
     */
    public static final String FINISH_ACTIVITY = "com.dravenex.kejibeidou.action.FINISH_ACTIVITY";
    public static final String LOGIN_SUCCESS_ACTION = "com.dravenex.kejibeidou.action.LOGIN_SUCCESS_ACTION";
    public static final String SYSTEM_EXIT = "com.dravenex.kejibeidou.action.SYSTEM_EXIT";

    public static final String CANCEL_MULTI_SELECT_PICS = "com.dravenex.kejibeidou.action.CANCEL_MULTI_SELECT_PICS";
    /**
     * Paired with CANCEL_MULTI_SELECT_PICS above; a listener that needs both must register both
     * actions.
     */
    public static final String SELECT_PICS_OVER = "com.dravenex.kejibeidou.action.SELECT_PICS_OVER";

    public static final String ACTION_REFRESH_USER_INFO = "com.dravenex.kejibeidou.action.ACTION_REFRESH_USER_INFO";
    public static final String ACTION_SHOW_TOAST = "com.dravenex.kejibeidou.action.ACTION_SHOW_TOAST";
    public static final String ACTION_LOGIN_OUT = "com.dravenex.kejibeidou.action.ACTION_LOGIN_OUT";
    public static final String ACTION_KICK_GROUP = "com.dravenex.kejibeidou.action.ACTION_KICK_GROUP";
    public static final String ACTION_REFRESH_GROUP_INFO = "com.dravenex.kejibeidou.action.ACTION_REFRESH_GROUP_INFO";
    /**
     * Carries yet another package prefix and has no action segment, unlike its neighbours; it
     * matches only when written exactly as here.
     */
    public static final String ACTION_UPDATE_MENBER_COUNT = "com.gaopai.guiren.ACTION_UPDATE_MENBER_COUNT";
    public static final String ACTION_MODIFY_GROUP_ADMIN = "com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN";
    public static final String ACTION_AGREE_ADD_GROUP = "com.dravenex.kejibeidou.action.ACTION_AGREE_ADD_GROUP";

    public static final String ACTION_DELETE_GROUP = "com.dravenex.kejibeidou.action.ACTION_DELETE_GROUP";  //解散群

    public static final String ACTION_DELETE_FRIEND = "com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND";  //删除好友

    /**
     * Uses a shorter prefix than its neighbours, without the dravenex segment, so receivers must
     * register this exact text.
     */
    public static final String ACTION_SHARE_FINISHED = "com.kejibeidou.action.ACTION_SHARE_FINISHED";

    public static final String ACTION_INIT_SERVER = "com.dravenex.kejibeidou.action.ACTION_INIT_SERVER";

    public static final String ACTION_UPDATE_USER_INFO = "com.dravenex.kejibeidou.action.ACTION_UPDATE_USER_INFO";

    //uikit-----------------------------------------

    public static final String ACTION_CHAT_REFRESH_ONTOP_GETMSG="com.cynora.thinkchat.intent.action.ACTION_CHAT_REFRESH_ONTOP_GETMSG";

	/**
	 * The standard Android connectivity-change action, the same text as
	 * ConnectivityManager.CONNECTIVITY_ACTION, sent by the system rather than by this app; newer
	 * Android releases no longer deliver it to manifest-declared receivers, so listening needs a
	 * receiver registered in code.
	 */
	public static final String ACTION_NETWORK_CHANGE="android.net.conn.CONNECTIVITY_CHANGE";

	// 群成员踢出
	public static final String ACTION_KICK_OR_DELETE_TEMP_CHAT="com.dravenex.kejibeidou.action.ACTION_KICK_OR_DELETE_TEMP_CHAT";
	// 清空聊天记录
	public static final String ACTION_CLEAR_RECORD = "com.cynora.thinkchat.intent.action.ACTION_CLEAR_RECORD";
	// 刷新聊天详情界面
	public static final String ACTION_REFRESH_CHAT_DETAIL_PAGE = "com.cynora.thinkchat.intent.action.ACTION_REFRESH_CHAT_DETAIL_PAGE";
	public static final String ACTION_REFRESH_JOIN_UIDS = "com.cynora.thinkchat.intent.action.ACTION_REFRESH_JOIN_UIDS";

	/**
	 * Names and values in this group use both DESTORY and DESTROY, so a search for usages needs
	 * both spellings.
	 */
	public static final String ACTION_SINGLE_CHAT_DESTORY = "com.cynora.thinkchat.intent.action.ACTION_SINGLE_CHAT_DESTORY";
	// 退出或解散群组成功的广播action
	public static final String ACTION_DESTORY_GROUP_CHAT = "com.cynora.thinkchat.intent.action.ACTION_DESTORY_GROUP_CHAT";
	// 管理员状态变化
	public static final String ACTION_ADMIN_STATUS_CHANGED = "com.cynora.thinkchat.intent.action.ACTION_ADMIN_STATUS_CHANGED";
	// 通知开启语音获取权限
	public static final String ACTION_RECORD_AUTH = "com.cynora.thinkchat.intent.action.ACTION_RECORD_AUTH";
	//销毁聊天详情界面
	public static final String ACTION_DESTROY_CHAT_DETAIL_PAGE = "com.cynora.thinkchat.intent.action.ACTION_DESTROY_CHAT_DETAIL_PAGE";
	//销毁临时群聊天详情界面
	public static final String ACTION_DESTORY_TEMP_CHAT = "com.cynora.thinkchat.intent.action.ACTION_DESTORY_TEMP_CHAT";
	public static final String ACTION_UPDATE_TEMP_CHAT_NAME = "com.cynora.thinkchat.intent.action.ACTION_UPDATE_TEMP_CHAT_NAME";
	//刷新群好友
	public static final String ACTION_NOTIFY_GROUP_FRIEND_REFRESH = "com.cynora.thinkchat.intent.action.ACTION_NOTIFY_GROUP_FRIEND_REFRESH";

	//通知广播
	// 系统消息通知
	public static final String ACTION_NOTIFY_SYSTEM_MESSAGE = "com.cynora.thinkchat.intent.action.ACTION_NOTIFY_SYSTEM_MESSAGE";
	//同意好友通知广播
	public static final String ACTION_AGREE_FRIEND = "com.cynora.thinkchat.intent.action.ACTION_AGREE_FRIEND";
	// 聊天消息通知
	public static final String ACTION_NOTIFY_CHAT_MESSAGE = "com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CHAT_MESSAGE";
	// 是否已读声音
	public static final String ACTION_READ_VOICE_STATE = "com.cynora.thinkchat.intent.action.ACTION_READ_VOICE_STATE";
	// 创建企业发送广播，初始化企业群key初始化
	public static final String ACTION_NOTIFY_CREATE_ENTERPRISE = "com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE";
	//企业身份验证广播
	public static final String ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION = "com.cynora.thinkchat.intent.action.ACTION_NOTIFY_ENTERPRISE_AUTHENTICACTION";
	//finish所有activity广播
    public static final String FINISH_ACTION = "com.cynora.thinkchat.intent.action.ACTION_FINISH";

	/**
	 * Not the same text as ACTION_DESTORY_GROUP_CHAT or ACTION_DESTORY_TEMP_CHAT; each is
	 * delivered only to filters registered for it.
	 */
	public static final String NOTIFY_DESTORY_ACTION = "com.cynora.thinkchat.intent.action.NOTIFY_DESTORY_ACTION";

}
