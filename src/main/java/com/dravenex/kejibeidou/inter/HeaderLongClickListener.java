/*
 * Long-press callback receiving a nickname and a uid, both as Strings.
 */
package com.dravenex.kejibeidou.inter;

public interface HeaderLongClickListener {
    void onHeaderLongClick(String nickname, String uid);
}
