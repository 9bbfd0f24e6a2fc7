/*
 * Creates the AddFormItemActivity_ViewBinding for a target and returns it as the Unbinder that
 * later releases that binding.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddFormItemActivity_ViewBinder implements ViewBinder<AddFormItemActivity> {
  @Override
  public Unbinder bind(Finder finder, AddFormItemActivity target, Object source) {
    return new AddFormItemActivity_ViewBinding<>(target, finder, source);
  }
}
