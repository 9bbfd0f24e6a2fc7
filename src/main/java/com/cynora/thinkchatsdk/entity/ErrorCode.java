/*
 * Plain int constants for SDK failures; they suit the int errorCode field of TCError. The first
 * block, from 100000 to 100009, covers empty XMPP login parameters, closed or failed connections,
 * login failure and message send failure. The second block starts at 1000010, a seven-digit value,
 * and covers network errors, download failure, missing file paths or location data, group
 * creation, data loading, generic operation failure and an empty login uid.
 */
package com.cynora.thinkchatsdk.entity;

public class ErrorCode {
	/************* 自定义错误码从100000开始 **********/
	public static final int LOGIN_XMPP_ACCOUNT_NULL = 100000;// 登录XMPPadmin账号为空
	public static final int LOGIN_XMPP_HOST_NULL = 100001;// 登录XMPPhost为空
	public static final int LOGIN_XMPP_PORT_NULL = 100002;// 登录XMPPport为空
	public static final int LOGIN_XMPP_RESOURCENAME_NULL = 100003;// 登录XMPPresourceName为空
	public static final int LOGIN_XMPP_PWD_NULL = 100004;// 登录XMPPpassword为空
	public static final int LOGIN_XMPP_LISTENER_NULL = 100005;// 登录XMPPvListener为空
	public static final int XMPP_CONNECTION_CLOSED = 100006; // 登录XMPP连接关闭
	public static final int XMPP_CONNECTION_FAILED = 100007; // 登录XMPP连接失败
	public static final int XMPP_LOGIN_FAILED = 100008; // 登录XMPP失败
	// 消息发送失败
	public static final int SEND_MESSAGE_FAILED = 100009;

	/************* 自定义错误码从1000010开始 **********/
	public static final int NETWORK_TIMEOUT = 1000010;// 网络超时
	public static final int NETWORK_ERROR = 1000011;// 网络错误
	public static final int DOWNLOAD_FILE_FAILED = 1000012;// 文件下载失败
	public static final int AUDIO_FILE_PATH_NULL = 1000013;// 语音消息文件路径为空
	public static final int PICTURE_FILE_PATH_NULL = 1000014;// 图片消息文件路径为空
	public static final int LOCATION_INFO_NULL = 1000015;// 定位消息信息为空
	public static final int FILE_PATH_NULL = 1000016;// 文件消息文件路径为空
	public static final int VIDEO_PATH_NULL = 1000017;// 视频消息文件路径为空
	/**
	 * The values 1000018 and 1000019 are not assigned; the sequence jumps from 1000017 to 1000020.
	 */
	public static final int CREATE_GROUP_FAILED = 1000020;//创建讨论组失败
	public static final int LOAD_DATA_ERROR = 1000021;//加载数据失败
	public static final int OPERATE_FAILED = 1000022;//操作失败
	public static final int LOGIN_UID_NULL = 1000023;//loginUid为空

}
