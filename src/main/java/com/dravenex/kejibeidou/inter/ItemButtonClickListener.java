/*
 * Passes both the clicked View and its row position to implementers.
 */
package com.dravenex.kejibeidou.inter;

import android.view.View;

/**
 * item按钮点击监听
 */
public interface ItemButtonClickListener {
    void onItemBtnClick(View v, int position);
}
