/*
 * Creates the matching view binding for an EmccCompanyManageActivity, passing it the target,
 * finder and source objects.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmccCompanyManageActivity_ViewBinder implements ViewBinder<EmccCompanyManageActivity> {
  @Override public Unbinder bind(Finder finder, EmccCompanyManageActivity target, Object source) {
    return new EmccCompanyManageActivity_ViewBinding<>(target, finder, source);
  }
}
