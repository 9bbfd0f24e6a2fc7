/*
 * Refresh callback whose single int argument tells implementers which type to refresh.
 */
package com.dravenex.kejibeidou.inter;

/**
 * listview返回的刷新实现接口
 */
public interface ListViewReturnRefreshListener {
    void listViewReturnRefresh(int type);
}
