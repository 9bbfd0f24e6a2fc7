package com.dravenex.kejibeidou.view.widget.views;

/**
 * Adapter interface for wheel widget
 * 滚轮部件的适配器界面
 */
public interface WheelAdapter {
    /**
     * Gets items count
     *
     * @return the count of wheel items
     * <p> 返回条目数
     */
    public int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item text or null
     */
    public String getItem(int index);

    /**
     * Gets maximum item length. It is used to determine the wheel width.
     * If -1 is returned there will be used the default wheel width.
     *
     * @return the maximum item length or -1
     * <p> 返回最大长度
     */
    public int getMaximumLength();
}
