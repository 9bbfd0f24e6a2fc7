/*
 * Sets ProductManageFragment's lvList to the required lv_list view found in the given source, and
 * sets it back to null on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ProductManageFragment_ViewBinding<T extends ProductManageFragment> implements Unbinder {
  protected T target;

  public ProductManageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvList = null;

    this.target = null;
  }
}
