/*
 * Single no-argument callback that implementers use to react when a like state changes.
 */
package com.dravenex.kejibeidou.ui.application.comment.control;

/**
 * 点赞取消监听
 */
public interface OnLikeStateChangedListener {
    void onStateChange();
}
