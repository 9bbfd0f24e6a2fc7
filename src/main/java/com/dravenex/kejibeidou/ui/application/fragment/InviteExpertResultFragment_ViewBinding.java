/*
 * Assigns listView from the lv_list view found in source, and findRequiredViewAsType fails if that
 * view is missing. unbind clears listView and the target, so calling unbind a second time throws.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InviteExpertResultFragment_ViewBinding<T extends InviteExpertResultFragment> implements Unbinder {
  protected T target;

  public InviteExpertResultFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
