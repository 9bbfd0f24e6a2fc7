/*
 * Creates a CompanyCreateActivity_ViewBinding for the given target and source and returns it as
 * the Unbinder that later releases those bindings.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyCreateActivity_ViewBinder implements ViewBinder<CompanyCreateActivity> {
    @Override
    public Unbinder bind(Finder finder, CompanyCreateActivity target, Object source) {
        return new CompanyCreateActivity_ViewBinding<>(target, finder, source);
    }
}
