/*
 * Pager callbacks: a long click carrying a path String, and a plain click with no arguments.
 */
package com.dravenex.kejibeidou.inter;

public interface OnPagerImageClickListener {
    void onLongClick(String path);

    void onPagerClick();
}
