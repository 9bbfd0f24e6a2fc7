/*
 * Builds the ButterKnife binding for a SetGroupAdminActivity: bind creates a
 * SetGroupAdminActivity_ViewBinding for the target and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SetGroupAdminActivity_ViewBinder implements ViewBinder<SetGroupAdminActivity> {
  @Override public Unbinder bind(Finder finder, SetGroupAdminActivity target, Object source) {
    return new SetGroupAdminActivity_ViewBinding<>(target, finder, source);
  }
}
