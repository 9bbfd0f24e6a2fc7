/*
 * Hands ButterKnife an EmployeeAddActivity_ViewBinding for the target activity, which does the
 * view lookups and click wiring and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeAddActivity_ViewBinder implements ViewBinder<EmployeeAddActivity> {
  @Override public Unbinder bind(Finder finder, EmployeeAddActivity target, Object source) {
    return new EmployeeAddActivity_ViewBinding<>(target, finder, source);
  }
}
