/*
 * Builds a tappable row in code: a title TextView that takes the remaining width, and a fixed
 * arrow glyph at the end. The constructor builds the children first and only then reads
 * android:text from the layout attributes into the title, because the title view must exist to
 * receive it. setText can change the title later.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;

/**
 * 跳转条目: a white row with a title on the left and an arrow on the right, for entries that open
 * another screen. The title comes from android:text in the layout or from setText.
 */
public class JumpCommonItemView extends LinearLayout {

    /**
     * Only the standard text attribute is requested, so its value sits at index 0 of the
     * TypedArray.
     */
    private static final int[] TEXT_ATTRS = {android.R.attr.text};

    private TextView name;

    public JumpCommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, TEXT_ATTRS);
        CharSequence text = typedArray.getText(0);
        if (text != null) {
            name.setText(text);
        }
        // Hands the TypedArray back for reuse; it must not be read after this.
        typedArray.recycle();
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(dp(50));
        setPadding(dp(15), 0, dp(15), 0);
        // A background from android:background in the layout is already applied by the super
        // constructor and is kept; only rows without one turn white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setClickable(true);

        name = new TextView(context);
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        name.setTextColor(context.getResources().getColor(R.color.color_black));
        name.setSingleLine(true);
        // Zero width with weight 1 lets the title fill the space left of the arrow. Single-line
        // keeps a long title from making the row taller.
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        TextView arrow = new TextView(context);
        arrow.setText("\u203A");
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        arrow.setTextColor(context.getResources().getColor(R.color.color_font_gray_a5));
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(String text) {
        name.setText(text);
    }

    /**
     * Converts dp to px using the screen density and drops the fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
