/*
 * Binds ActivitionJoinAllActivity's list field to the required PullToRefreshListView from the
 * source, and nulls it on unbind.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivitionJoinAllActivity_ViewBinding<T extends ActivitionJoinAllActivity> implements Unbinder {
  protected T target;

  public ActivitionJoinAllActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.listview = finder.findRequiredViewAsType(source, R.id.listview, "field 'listview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listview = null;
    this.target = null;
  }
}
