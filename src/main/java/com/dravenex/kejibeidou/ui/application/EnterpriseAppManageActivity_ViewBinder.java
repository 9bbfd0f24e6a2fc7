/*
 * Binds EnterpriseAppManageActivity's views by returning a new
 * EnterpriseAppManageActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseAppManageActivity_ViewBinder implements ViewBinder<EnterpriseAppManageActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseAppManageActivity target, Object source) {
    return new EnterpriseAppManageActivity_ViewBinding<>(target, finder, source);
  }
}
