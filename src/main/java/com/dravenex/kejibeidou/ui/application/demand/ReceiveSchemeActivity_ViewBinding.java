/*
 * Fills ReceiveSchemeActivity's list view field through a required lookup of its id, and keeps the
 * target so that unbind can later clear that field again.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ReceiveSchemeActivity_ViewBinding<T extends ReceiveSchemeActivity> implements Unbinder {
  protected T target;

  public ReceiveSchemeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvReceiveSchemeListView = finder.findRequiredViewAsType(source, R.id.lv_activity_receive_scheme_listview, "field 'lvReceiveSchemeListView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvReceiveSchemeListView = null;

    this.target = null;
  }
}
