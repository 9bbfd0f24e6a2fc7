package com.dravenex.kejibeidou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可监听尺寸变化的布局: a LinearLayout that reports each change of its size, such as the
 * chat screen shrinking when the soft keyboard opens and growing back when it closes.
 */
public class ResizeLayout extends LinearLayout {

    private OnResizeListener mListener;

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnResizeListener(OnResizeListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The listener is called on every size change. This includes the first layout, when oldw
        // and oldh are 0, so a listener comparing heights must allow for that.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener != null) {
            mListener.OnResize(w, h, oldw, oldh);
        }
    }

    /**
     * 尺寸变化监听
     */
    public interface OnResizeListener {
        void OnResize(int w, int h, int oldw, int oldh);
    }
}
