/*
 * A ViewPager whose two touch entry points catch IllegalArgumentException from the base class and
 * report the event as not handled, instead of letting the exception propagate.
 */
package com.dravenex.kejibeidou.ui.common.photoview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 显示PhotoView的ViewPager。
 * PhotoView缩放时多指触摸会让ViewPager抛出IllegalArgumentException（pointerIndex out of range），
 * 这里吞掉该异常，避免崩溃。
 */
public class PhotoViewViewPager extends ViewPager {

    public PhotoViewViewPager(Context context) {
        super(context);
    }

    public PhotoViewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false means the pager does not take the gesture, so it stays with the
            // child view.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The failed event is reported as not consumed.
            return false;
        }
    }
}
