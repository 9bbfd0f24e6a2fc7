/*
 * Creates a CompanyIntroActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later releases those bindings.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyIntroActivity_ViewBinder implements ViewBinder<CompanyIntroActivity> {
    @Override
    public Unbinder bind(Finder finder, CompanyIntroActivity target, Object source) {
        return new CompanyIntroActivity_ViewBinding<>(target, finder, source);
    }
}
