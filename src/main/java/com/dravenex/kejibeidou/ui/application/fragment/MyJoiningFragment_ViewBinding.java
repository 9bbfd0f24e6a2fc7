/*
 * Keeps the fragment whose list view it bound: the constructor looks up R.id.lv_list in the source
 * and assigns it to listView, failing when the view is missing or of another type. unbind clears
 * that field and the target, so a second unbind throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyJoiningFragment_ViewBinding<T extends MyJoiningFragment> implements Unbinder {
  protected T target;

  public MyJoiningFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
