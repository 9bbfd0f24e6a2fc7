/*
 * ButterKnife binder for ReportListFragment; bind returns a ReportListFragment_ViewBinding, which
 * binds lvReportList and clears it on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportListFragment_ViewBinder implements ViewBinder<ReportListFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportListFragment target, Object source) {
    return new ReportListFragment_ViewBinding<>(target, finder, source);
  }
}
