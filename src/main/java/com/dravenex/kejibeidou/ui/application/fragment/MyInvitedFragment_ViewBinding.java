/*
 * Links the fragment's pull-to-refresh list to its field: the constructor finds the required view
 * by id, and unbind clears that field and the stored target.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyInvitedFragment_ViewBinding<T extends MyInvitedFragment> implements Unbinder {
  protected T target;

  public MyInvitedFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because the target is nulled after the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
