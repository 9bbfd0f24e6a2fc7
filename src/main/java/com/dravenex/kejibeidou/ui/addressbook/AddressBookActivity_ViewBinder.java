/*
 * Factory that the ButterKnife runtime calls to bind AddressBookActivity, returning a new
 * AddressBookActivity_ViewBinding for the target and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddressBookActivity_ViewBinder implements ViewBinder<AddressBookActivity> {
	@Override
	public Unbinder bind(Finder finder, AddressBookActivity target, Object source) {
		return new AddressBookActivity_ViewBinding<>(target, finder, source);
	}
}
