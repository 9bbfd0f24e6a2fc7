/*
 * Integer codes for single, group and temporary chats, set one hundred apart.
 */
package com.cynora.thinkchatsdk.entity;

public class ChatType {
	// 单聊
	public final static int SINGLE_CHAT = 100;
	// 群聊
	public final static int GROUP_CHAT = 200;
	// 临时聊
	public final static int TEMP_CHAT = 300;
}
