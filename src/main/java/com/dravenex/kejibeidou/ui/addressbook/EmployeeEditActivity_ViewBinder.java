/*
 * Hands ButterKnife an EmployeeEditActivity_ViewBinding for the target activity, which looks up
 * its views, wires the button's click and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeEditActivity_ViewBinder implements ViewBinder<EmployeeEditActivity> {
  @Override public Unbinder bind(Finder finder, EmployeeEditActivity target, Object source) {
    return new EmployeeEditActivity_ViewBinding<>(target, finder, source);
  }
}
