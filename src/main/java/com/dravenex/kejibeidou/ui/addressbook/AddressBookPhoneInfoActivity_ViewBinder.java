/*
 * Lets ButterKnife build the binding for this activity: bind returns a new
 * AddressBookPhoneInfoActivity_ViewBinding that fills the target's fields from source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressBookPhoneInfoActivity_ViewBinder implements ViewBinder<AddressBookPhoneInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, AddressBookPhoneInfoActivity target,
      Object source) {
    return new AddressBookPhoneInfoActivity_ViewBinding<>(target, finder, source);
  }
}
