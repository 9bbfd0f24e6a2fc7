/*
 * Defines integer request and result codes exchanged between screens opened for a result, mostly
 * as request and response pairs on consecutive hex values. A caller passes the request code when
 * it starts a screen and compares it on return, so each code must differ from the others checked
 * in the same handler.
 */
package com.dravenex.kejibeidou.constant;

public class IntentCode {
	public static final int CODE_CUSTOMIZED_FORM_REQUEST = 0x111; // 定制表单启动转向表单详情请求码
	public static final int CODE_CUSTOMIZED_FORM_RESPONSE = 0x112; // 表单详情返回定制表单
	
	public static final int CODE_ADD_FORM_ITEM_REQUEST = 0x113; // 表单详情启动转向增加项请求码
	public static final int CODE_ADD_FORM_ITEM_RESPONSE = 0x114; // 增加项返回表单详情
	
	public static final int CODE_GET_IMG_CODE_REQUEST = 0x115; // 表单详情启动转向收集图片验证码请求码
	public static final int CODE_GET_IMG_CODE_RESPONSE = 0x116; // 收集图片验证码返回码
	
	public static final int CODE_GET_EXPERT_REQUEST = 0x117; // 专家请求码
	public static final int CODE_GET_EXPERT_RESPONSE = 0x118; // 专家返回码
	
	/**
	 * Numbering jumps from 0x118 to 0x120, that is from 280 to 288 decimal, skipping 0x119 through
	 * 0x11F.
	 */
	public static final int CODE_REFUSE_REASON_REQUEST = 0x120; // 拒绝理由
	public static final int CODE_REFUSE_REASON_RESPONSE = 0x121; // 拒绝理由
	
	public static final int CODE_SELECT_FRIEND_REQUEST = 0X122; // 选择好友
	public static final int CODE_SELECT_FRIEND_RESPONSE = 0X123; // 选择好友
	
	public static final int CODE_SELECT_ENTERPRISE_REQUEST = 0X124; // 选择企业
	public static final int CODE_SELECT_ENTERPRISE_RESPONSE = 0X125; // 选择企业
	
	/**
	 * Adding and kicking members have request codes only, 0x126 and 0x127, with no paired response
	 * code in this class.
	 */
	public static final int CODE_ADD_GROUP_MEMBER_REQUEST = 0X126; // 添加群成员
	
	public static final int CODE_KICK_GROUP_MEMBER_REQUEST = 0X127; // 删除群成员
	
	public static final int CODE_EDIT_GROUP_INTRODUCE_REQUEST = 0X128; // 编辑群介绍
	public static final int CODE_EDIT_GROUP_INTRODUCE_RESPONSE = 0X129; // 编辑群介绍
	
	public static final int CODE_EDIT_ADDRESS_RETURN_RESPONSE = 0x130;
	
	public static final int CODE_MARK_GROUP_MEMBER_REQUEST = 0X131; // 备注群成员昵称
	public static final int CODE_MARK_GROUP_MEMBER_RESPONSE = 0X132;
	
	public static final int CODE_INVITE_GUSET_MEMBER_REQUEST = 0X133; // 邀请嘉宾
	public static final int CODE_INVITE_GUSET_MEMBER_RESPONSE = 0X134;
	
	public static final int CODE_SELECT_GROUP_USER_REQUEST = 0x135;  // 选择目标成员
	public static final int CODE_SELECT_GROUP_USER_RESPONSE = 0x136;  // 选择目标成员
	
	public static final int CODE_SCAN_ADD_GROUP_REQUEST = 0x137;  // 同意扫码入群
	public static final int CODE_SCAN_ADD_GROUP_RESPONSE = 0x138;  // 同意扫码入群
	
	/**
	 * Has the same value 0x136 as CODE_SELECT_GROUP_USER_RESPONSE, so the two cannot be told apart
	 * by value and cannot both be case labels in one switch.
	 */
	public static final int CODE_UPDATE_SCHEME_DETAIL_REQUEST = 0x136;  // 修改方案详情
}
