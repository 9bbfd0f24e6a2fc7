/*
 * Binds an EmployeeManageActivity by handing it to a new EmployeeManageActivity_ViewBinding, which
 * finds its views and wires its clicks.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmployeeManageActivity_ViewBinder implements ViewBinder<EmployeeManageActivity> {
  @Override
  public Unbinder bind(Finder finder, EmployeeManageActivity target, Object source) {
    return new EmployeeManageActivity_ViewBinding<>(target, finder, source);
  }
}
