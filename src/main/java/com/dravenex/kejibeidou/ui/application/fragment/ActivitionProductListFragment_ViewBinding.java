/*
 * Looks up the pull-to-refresh list by its id in the given source and assigns it to the fragment's
 * field. unbind clears that field and the target, and a second unbind throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivitionProductListFragment_ViewBinding<T extends ActivitionProductListFragment> implements Unbinder {
  protected T target;

  public ActivitionProductListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvActivitionProductList = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'lvActivitionProductList'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvActivitionProductList = null;

    this.target = null;
  }
}
