/*
 * Butter Knife entry point for the product details screen: bind builds the details activity's view
 * binding from the finder and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseProductDetailsActivity_ViewBinder implements ViewBinder<EnterpriseProductDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, EnterpriseProductDetailsActivity target, Object source) {
        return new EnterpriseProductDetailsActivity_ViewBinding(target, finder, source);
    }
}
