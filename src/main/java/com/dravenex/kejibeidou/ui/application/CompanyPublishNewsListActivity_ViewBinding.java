/*
 * On construction, finds the pull-to-refresh list view in the given source and stores it in the
 * activity's field; unbind clears that field again.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class CompanyPublishNewsListActivity_ViewBinding<T extends CompanyPublishNewsListActivity> implements Unbinder {
  protected T target;

  public CompanyPublishNewsListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Binding fails if the layout has no view with this id or the view is not a
    // PullToRefreshListView.
    target.lveportList = finder.findRequiredViewAsType(source, R.id.lv_report_list, "field 'lveportList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled after the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lveportList = null;

    this.target = null;
  }
}
