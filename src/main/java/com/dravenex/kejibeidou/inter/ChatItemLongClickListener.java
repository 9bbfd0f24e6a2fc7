/*
 * Implementers receive only the int position of the long-pressed item.
 */
package com.dravenex.kejibeidou.inter;

/**
 * 聊天消息条目长按事件
 */
public interface ChatItemLongClickListener {
    void onChatItemLongClick(int position);
}
