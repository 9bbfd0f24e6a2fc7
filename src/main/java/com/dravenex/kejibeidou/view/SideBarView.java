/*
 * Splits its padded height into one equal slot per letter, draws each letter centred in its slot,
 * and maps a touch's y back to a slot index. The choose field links touch and drawing:
 * dispatchTouchEvent sets it and redraws, and onDraw highlights that slot. The width is fixed, the
 * height comes from the parent.
 */
package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引栏: draws A to Z and # top to bottom. Touching or sliding over it reports each newly
 * touched letter to the listener and shows that letter in the text view set with setTextView,
 * which is hidden again when the finger lifts.
 */
public class SideBarView extends View {

    /**
     * The sections the lists sort into; "#" holds everything that does not start with A to Z.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z", "#"};

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int TEXT_COLOR_SELECTED = 0xFF1E88E5;
    private static final int TOUCH_BACKGROUND = 0x33000000;

    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private TextView mTextDialog;

    public SideBarView(Context context) {
        super(context);
        init();
    }

    public SideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 设置显示当前字母的提示控件
     */
    public void setTextView(TextView mTextDialog) {
        this.mTextDialog = mTextDialog;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener onTouchingLetterChangedListener) {
        this.onTouchingLetterChangedListener = onTouchingLetterChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted width is 24dp plus horizontal padding; resolveSize lets an exact or smaller
        // at-most width from the parent win.
        int wantedWidth = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics())) + getPaddingLeft() + getPaddingRight();
        // The height is whatever the parent offers, falling back to the suggested minimum when
        // unbounded.
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        int width = getWidth();
        if (height <= 0) {
            return;
        }
        // Example: 540 px of content height gives 540 / 27 = 20 px per letter.
        float singleHeight = (float) height / LETTERS.length;
        float maxText = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());
        // Text is 80% of a slot but never above 12sp, so letters do not overlap on short bars.
        paint.setTextSize(Math.min(maxText, singleHeight * 0.8f));
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Ascent is negative and descent positive, so shifting the baseline by minus their mean
        // puts the glyph's centre on the slot's centre.
        float baselineShift = -(metrics.ascent + metrics.descent) / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            boolean selected = i == choose;
            paint.setColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR);
            paint.setFakeBoldText(selected);
            float x = width / 2f;
            float y = getPaddingTop() + singleHeight * i + singleHeight / 2 + baselineShift;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldChoose = choose;
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: y = 250 with top padding 10 and height 540 gives (240 / 540) * 27 = 12, the
        // letter M. An index outside 0 to 26 is ignored below.
        int c = height > 0 ? (int) ((y - getPaddingTop()) / height * LETTERS.length) : -1;

        switch (action) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel clear the tint, the highlight and the hint but do not call the
                // listener.
                setBackgroundColor(Color.TRANSPARENT);
                choose = -1;
                invalidate();
                if (mTextDialog != null) {
                    mTextDialog.setVisibility(View.INVISIBLE);
                }
                break;

            default:
                // Every other action, down and move alike, tints the bar.
                setBackgroundColor(TOUCH_BACKGROUND);
                // The listener fires only when the index changes, so sliding within one letter
                // reports it once. Out of range, choose keeps the last letter.
                if (oldChoose != c && c >= 0 && c < LETTERS.length) {
                    if (onTouchingLetterChangedListener != null) {
                        onTouchingLetterChangedListener.onTouchingLetterChanged(LETTERS[c]);
                    }
                    if (mTextDialog != null) {
                        mTextDialog.setText(LETTERS[c]);
                        mTextDialog.setVisibility(View.VISIBLE);
                    }
                    choose = c;
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the whole gesture here. Since super is never called,
        // onTouchEvent and any OnTouchListener never see these events.
        return true;
    }

    /**
     * 触摸字母变化的监听
     */
    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
