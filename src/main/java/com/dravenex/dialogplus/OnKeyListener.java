/*
 * Key event callback for the dialog, with the same parameters and boolean result as
 * View.OnKeyListener.
 */
package com.dravenex.dialogplus;

import android.view.KeyEvent;
import android.view.View;

/**
 * @desc: 弹出框键盘事件监听
 */
public interface OnKeyListener {
    boolean onKey(View view, int keyCode, KeyEvent keyEvent);
}
