/*
 * Binds and releases PushedDemandActivity's listView. The constructor finds the required view by
 * id and stores it in the target's field. unbind nulls that field and the target reference, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PushedDemandActivity_ViewBinding<T extends PushedDemandActivity> implements Unbinder {
  protected T target;

  public PushedDemandActivity_ViewBinding(T target, Finder finder, Object source) {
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
