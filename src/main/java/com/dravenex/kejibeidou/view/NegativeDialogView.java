/*
 * A View subclass with only the two standard constructors, so it behaves exactly like a plain
 * View.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NegativeDialogView extends View {

    public NegativeDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NegativeDialogView(Context context) {
        super(context);
    }
}
