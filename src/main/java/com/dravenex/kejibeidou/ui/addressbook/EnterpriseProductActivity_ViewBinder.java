/*
 * Butter Knife entry point for the product list screen: bind passes the finder, activity and view
 * source to a new binding, which it returns as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseProductActivity_ViewBinder implements ViewBinder<EnterpriseProductActivity> {
    @Override
    public Unbinder bind(Finder finder, EnterpriseProductActivity target, Object source) {
        return new EnterpriseProductActivity_ViewBinding(target, finder, source);
    }
}
