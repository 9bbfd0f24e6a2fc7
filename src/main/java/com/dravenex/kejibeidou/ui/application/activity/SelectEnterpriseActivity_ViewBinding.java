/*
 * Sets the activity's listView from the view with the matching id when constructed, and clears it
 * on unbind. findRequiredViewAsType fails at bind time if that view is missing or is not a
 * PullToRefreshListView.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectEnterpriseActivity_ViewBinding<T extends SelectEnterpriseActivity> implements Unbinder {
  protected T target;

  public SelectEnterpriseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is set to null at the end of unbind, a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
