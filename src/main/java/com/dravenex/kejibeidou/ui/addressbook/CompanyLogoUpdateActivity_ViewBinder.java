/*
 * Connects ButterKnife to CompanyLogoUpdateActivity: bind passes target, finder and source to a
 * new CompanyLogoUpdateActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyLogoUpdateActivity_ViewBinder implements ViewBinder<CompanyLogoUpdateActivity> {
  @Override public Unbinder bind(Finder finder, CompanyLogoUpdateActivity target, Object source) {
    return new CompanyLogoUpdateActivity_ViewBinding<>(target, finder, source);
  }
}
