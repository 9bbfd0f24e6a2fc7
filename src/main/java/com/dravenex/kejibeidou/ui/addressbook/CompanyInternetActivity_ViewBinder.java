/*
 * Creates a CompanyInternetActivity_ViewBinding for the given target and source and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyInternetActivity_ViewBinder implements ViewBinder<CompanyInternetActivity> {
    @Override
    public Unbinder bind(Finder finder, CompanyInternetActivity target, Object source) {
        return new CompanyInternetActivity_ViewBinding<>(target, finder, source);
    }
}
