/*
 * Callback interface whose single refresh method receives an int position.
 */
package com.dravenex.kejibeidou.inter;

/**
 * 活动返回接口
 */
public interface ActivityRefreshListener {
    void refresh(int position);
}
