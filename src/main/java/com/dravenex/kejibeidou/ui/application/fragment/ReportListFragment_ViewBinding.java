/*
 * Binds ReportListFragment's lvReportList field to the required PullToRefreshListView found in
 * source by id, and releases it on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ReportListFragment_ViewBinding<T extends ReportListFragment> implements Unbinder {
  protected T target;

  public ReportListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lvReportList = finder.findRequiredViewAsType(source,
        R.id.lv_report_list, "field 'lvReportList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call sets lvReportList and
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvReportList = null;

    this.target = null;
  }
}
