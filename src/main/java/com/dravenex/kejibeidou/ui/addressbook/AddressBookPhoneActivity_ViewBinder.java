/*
 * Connects ButterKnife to AddressBookPhoneActivity by returning a new
 * AddressBookPhoneActivity_ViewBinding for each bind call.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressBookPhoneActivity_ViewBinder implements ViewBinder<AddressBookPhoneActivity> {

  @Override public Unbinder bind(Finder finder, AddressBookPhoneActivity target, Object source) {
    return new AddressBookPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
