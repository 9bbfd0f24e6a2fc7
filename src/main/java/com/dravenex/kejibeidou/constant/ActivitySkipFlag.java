/*
 * Defines fixed string codes, noted as page-jump markers, for contact sources, a hidden title and
 * selection modes; code that reads them must compare the exact text, including the capitals in
 * select_TYPE.
 */
package com.dravenex.kejibeidou.constant;

public class ActivitySkipFlag {

	// 跳转的界面标识码
	public static final String ACTION_FRIEND_BOOK = "friend_book";// 好友通讯录
	public static final String ACTION_GROUP_BOOK = "group_book";// 群成员
	public static final String ACTION_PHONE_BOOK = "phone_book";// 手机通讯录
	public static final String ACTION_HIDDEN_TITLE = "hide_title";// 隐藏标题
	public static final String ACTION_CREATE_CHAT_SELECT = "create_chat";// 创建聊天时选择
	public static final String ACTION_SELECT_MORE = "select_more";// 选择多个
	public static final String ACTION_SELECT_TYPE = "select_TYPE";// 选择类型,如项目,创新,活动等
	public static final String ACTION_ADD_STAFF_SELECT = "add_staff";// 添加工作台人员
}
