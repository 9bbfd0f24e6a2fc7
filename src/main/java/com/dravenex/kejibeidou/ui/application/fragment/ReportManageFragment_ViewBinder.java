/*
 * Butter Knife binder that passes a ReportManageFragment and its view source to
 * ReportManageFragment_ViewBinding, which performs the view lookup.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReportManageFragment_ViewBinder implements ViewBinder<ReportManageFragment> {
  @Override
  public Unbinder bind(Finder finder, ReportManageFragment target, Object source) {
    return new ReportManageFragment_ViewBinding<>(target, finder, source);
  }
}
