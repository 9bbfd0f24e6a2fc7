/*
 * Assigns the activity's listView by looking up a required view by id and type, and sets it back
 * to null on unbind.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class HotCreationActivity_ViewBinding<T extends HotCreationActivity> implements Unbinder {
  protected T target;

  public HotCreationActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
