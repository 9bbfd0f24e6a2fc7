/*
 * Gives Butter Knife a factory that builds, on each bind call, a binding that looks up the search
 * screen's views and wires the cancel click.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressBookSearchActivity_ViewBinder
    implements ViewBinder<AddressBookSearchActivity> {
  @Override public Unbinder bind(Finder finder, AddressBookSearchActivity target, Object source) {
    return new AddressBookSearchActivity_ViewBinding<>(target, finder, source);
  }
}
