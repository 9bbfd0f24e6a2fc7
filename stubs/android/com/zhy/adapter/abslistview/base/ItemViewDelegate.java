// Stand-in for hongyangAndroid base-adapter (com.zhy:base-adapter): one row type of a
// MultiItemTypeAdapter — its layout, which items it takes, and how a row is bound.
package com.zhy.adapter.abslistview.base;

import com.zhy.adapter.abslistview.ViewHolder;

public interface ItemViewDelegate<T> {

    /** Layout inflated for rows of this type. */
    int getItemViewLayoutId();

    /** True when this delegate draws the given item. */
    boolean isForViewType(T item, int position);

    /** Fills an inflated row with the item. */
    void convert(ViewHolder holder, T t, int position);
}
