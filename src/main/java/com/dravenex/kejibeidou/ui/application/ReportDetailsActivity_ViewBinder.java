/*
 * Creates a ReportDetailsActivity_ViewBinding for the target and source and returns it as the
 * Unbinder that later clears those bindings.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportDetailsActivity_ViewBinder
    implements ViewBinder<ReportDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ReportDetailsActivity target, Object source) {
    return new ReportDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
