/*
 * Creates the view binding for ReportManageDetailActivity and returns it as the Unbinder that
 * later releases its views and click listeners.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportManageDetailActivity_ViewBinder implements ViewBinder<ReportManageDetailActivity> {
  @Override public Unbinder bind(Finder finder, ReportManageDetailActivity target, Object source) {
    return new ReportManageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
