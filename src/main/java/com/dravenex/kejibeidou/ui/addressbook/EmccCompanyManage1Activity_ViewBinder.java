/*
 * Creates the matching view binding for an EmccCompanyManage1Activity, passing it the target,
 * finder and source objects.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmccCompanyManage1Activity_ViewBinder implements ViewBinder<EmccCompanyManage1Activity> {
  @Override public Unbinder bind(Finder finder, EmccCompanyManage1Activity target, Object source) {
    return new EmccCompanyManage1Activity_ViewBinding<>(target, finder, source);
  }
}
