/*
 * Gives Butter Knife a binder for CompanyCreate1Activity; bind only creates a
 * CompanyCreate1Activity_ViewBinding for the given target and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyCreate1Activity_ViewBinder
    implements ViewBinder<CompanyCreate1Activity> {
  @Override
  public Unbinder bind(Finder finder, CompanyCreate1Activity target, Object source) {
    return new CompanyCreate1Activity_ViewBinding<>(target, finder, source);
  }
}
