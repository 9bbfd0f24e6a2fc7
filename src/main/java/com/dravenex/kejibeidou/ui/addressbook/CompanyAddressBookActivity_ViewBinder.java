/*
 * Gives Butter Knife a binder for CompanyAddressBookActivity; bind only creates a
 * CompanyAddressBookActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyAddressBookActivity_ViewBinder
    implements ViewBinder<CompanyAddressBookActivity> {
  @Override
  public Unbinder bind(Finder finder, CompanyAddressBookActivity target, Object source) {
    return new CompanyAddressBookActivity_ViewBinding<>(target, finder, source);
  }
}
