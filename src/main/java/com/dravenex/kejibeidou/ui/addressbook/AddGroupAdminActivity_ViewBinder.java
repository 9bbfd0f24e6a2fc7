/*
 * Factory that the ButterKnife runtime calls to bind AddGroupAdminActivity, returning a new
 * AddGroupAdminActivity_ViewBinding for the target and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupAdminActivity_ViewBinder implements ViewBinder<AddGroupAdminActivity> {
	@Override
	public Unbinder bind(Finder finder, AddGroupAdminActivity target, Object source) {
		return new AddGroupAdminActivity_ViewBinding<>(target, finder, source);
	}
}
