package com.dravenex.kejibeidou.view.widget.views;

/**
 * WheelView click listener interface
 * 上下滚动控件接口监听器
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when current item clicked
     *
     * @param wheel the wheel view
     * @param itemIndex the index of clicked item
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
