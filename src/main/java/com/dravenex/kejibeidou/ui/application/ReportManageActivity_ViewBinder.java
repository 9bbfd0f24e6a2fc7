/*
 * Creates the view binding for ReportManageActivity; the returned object is the Unbinder that
 * later releases those views.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportManageActivity_ViewBinder implements ViewBinder<ReportManageActivity> {
  @Override public Unbinder bind(Finder finder, ReportManageActivity target, Object source) {
    return new ReportManageActivity_ViewBinding<>(target, finder, source);
  }
}
