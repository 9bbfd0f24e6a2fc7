/*
 * Binds the pull-to-refresh list of AddStorySlelctProjectListActivity to the view with id
 * listView_activity_single_listView found in the source. unbind nulls that field and then the
 * target, so a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AddStorySlelctProjectListActivity_ViewBinding<T extends AddStorySlelctProjectListActivity> implements Unbinder {
  protected T target;

  public AddStorySlelctProjectListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
