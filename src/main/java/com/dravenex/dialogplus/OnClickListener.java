package com.dravenex.dialogplus;

import android.view.View;

/**
 * Callback DialogPlus fires for any click in the dialog, carrying the dialog's current text and
 * the clicked view.
 */
public interface OnClickListener {

    void onClick(String text,View view);
}
