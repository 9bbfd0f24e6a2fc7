/*
 * Callback whose only argument is the String code passed as mCode.
 */
package com.dravenex.kejibeidou.inter;

/**
 * 头部点击同步活动窗口数据
 */
public interface HeaderClickListener {
    void onHeaderClick(String mCode);
}
