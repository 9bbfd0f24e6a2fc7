/*
 * Binds the pull-to-refresh list of the fans screen into the activity and clears it on unbind.
 * Binding throws if the layout lacks that id or it is not a PullToRefreshListView.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FansListActivity_ViewBinding<T extends FansListActivity> implements Unbinder {
  protected T target;

  public FansListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
