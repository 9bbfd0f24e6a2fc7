/*
 * Connects ButterKnife to CompanySelectActivit: bind passes target, finder and source to a new
 * CompanySelectActivit_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanySelectActivit_ViewBinder implements ViewBinder<CompanySelectActivit> {
  @Override public Unbinder bind(Finder finder, CompanySelectActivit target, Object source) {
    return new CompanySelectActivit_ViewBinding<>(target, finder, source);
  }
}
