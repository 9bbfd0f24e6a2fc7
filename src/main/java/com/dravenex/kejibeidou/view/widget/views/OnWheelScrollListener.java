package com.dravenex.kejibeidou.view.widget.views;

/**
 * Wheel scrolled listener interface
 * <p>滚轮滚动侦听器界面
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started
     *
     * @param wheel 被滚动的滚轮控件
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * Callback method to be invoked when scrolling ended
     *
     * @param wheel 被滚动的滚轮控件
     */
    void onScrollingFinished(WheelView wheel);
}
