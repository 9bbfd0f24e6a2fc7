/*
 * Callback contract for a send-comment action, carrying the typed text and a list position.
 */
package com.dravenex.kejibeidou.ui.application.comment.control;

/**
 * 发送评论监听
 */
public interface OnClickAddCommentListener {
    void onAddCommentClick(String content, int position);
}
