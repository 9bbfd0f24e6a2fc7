/*
 * Implementers receive only an int position, not the message itself.
 */
package com.dravenex.kejibeidou.inter;

/**
 * 聊天界面message item点击事件
 */
public interface ChatItemClickListener {
    void onChatItemClick(int position);
}
