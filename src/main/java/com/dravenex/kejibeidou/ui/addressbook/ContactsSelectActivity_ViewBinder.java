/*
 * Gives ButterKnife the binding for ContactsSelectActivity by wrapping target, finder and source
 * in a ContactsSelectActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ContactsSelectActivity_ViewBinder implements ViewBinder<ContactsSelectActivity> {
  @Override public Unbinder bind(Finder finder, ContactsSelectActivity target, Object source) {
    return new ContactsSelectActivity_ViewBinding<>(target, finder, source);
  }
}
