/*
 * Adds a clear button to an EditText by showing an icon as its right compound drawable only while
 * the field has focus and holds text. The focus listener and a text watcher both call
 * setClearIconVisible, which swaps just the right drawable and keeps the other three. onTouchEvent
 * empties the text when a touch lifts inside the icon's column, which it only checks while the
 * icon is shown. ClearDrawable is the drawn icon used when XML gives no right drawable.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * 带清除按钮的输入框: while it has focus and holds text, a clear icon shows at its right end;
 * tapping the icon empties the field. The left drawable that callers set (a search icon) is kept.
 */
public class ClearEditTextView extends EditText implements View.OnFocusChangeListener {

    /**
     * The clear icon: the right drawable from XML when one is given, else a drawn grey circle
     * with a white cross.
     */
    private Drawable mClearDrawable;
    /**
     * Mirrors the focus state for the text watcher, which has no view to ask.
     */
    private boolean hasFocus;

    public ClearEditTextView(Context context) {
        this(context, null);
    }

    public ClearEditTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Index 2 of getCompoundDrawables is the right drawable.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = new ClearDrawable();
        }
        // E.g. a text size of 42 px gives a 46 px icon.
        int size = (int) (getTextSize() * 1.1f);
        // setCompoundDrawables uses the bounds already set, so they must be set before the icon is
        // first shown; ClearDrawable has no intrinsic size and takes the text-based square.
        if (mClearDrawable.getIntrinsicWidth() > 0 && mClearDrawable.getIntrinsicHeight() > 0) {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        } else {
            mClearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden; onFocusChange shows it when the field gains focus with text.
        setClearIconVisible(false);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Without focus the icon stays hidden whatever the text.
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * A tap that lifts inside the clear icon's column empties the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is visible, so a hidden icon is never
        // tappable.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            // The total right padding includes the icon and its drawable padding: width 600, total
            // right padding 90 and right padding 30 give an icon column from 510 to 570.
            int iconLeft = getWidth() - getTotalPaddingRight();
            int iconRight = getWidth() - getPaddingRight();
            boolean touchable = event.getX() > iconLeft && event.getX() < iconRight;
            if (touchable) {
                setText("");
            }
        }
        // The event still goes to EditText, so cursor and focus handling work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    /**
     * Shows or hides the clear icon, keeping the other three compound drawables.
     */
    private void setClearIconVisible(boolean visible) {
        // null hides the icon and leaves the right side empty.
        Drawable right = visible ? mClearDrawable : null;
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
    }

    /**
     * Grey disc with a white cross, drawn to its bounds.
     */
    private static class ClearDrawable extends Drawable {
        private final Paint discPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint crossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        ClearDrawable() {
            discPaint.setColor(0xFFBBBBBB);
            crossPaint.setColor(0xFFFFFFFF);
            crossPaint.setStrokeCap(Paint.Cap.ROUND);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float cx = b.exactCenterX();
            float cy = b.exactCenterY();
            // The radius fits the smaller side, so the disc stays round in non-square bounds.
            float r = Math.min(b.width(), b.height()) / 2f;
            canvas.drawCircle(cx, cy, r, discPaint);
            // A 46 px square gives r = 23, arms of 9.2 px and a stroke of 4.14 px; the stroke
            // never drops below 1 px.
            float arm = r * 0.4f;
            crossPaint.setStrokeWidth(Math.max(1f, r * 0.18f));
            canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, crossPaint);
            canvas.drawLine(cx - arm, cy + arm, cx + arm, cy - arm, crossPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            discPaint.setAlpha(alpha);
            crossPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            discPaint.setColorFilter(colorFilter);
            crossPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Translucent because the corners outside the disc are left transparent.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
