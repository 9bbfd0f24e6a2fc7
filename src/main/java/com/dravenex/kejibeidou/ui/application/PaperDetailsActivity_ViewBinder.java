/*
 * Creates a PaperDetailsActivity_ViewBinding for the target and returns it as the Unbinder that
 * later clears these bindings.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaperDetailsActivity_ViewBinder implements ViewBinder<PaperDetailsActivity> {
    @Override
    public Unbinder bind(Finder finder, PaperDetailsActivity target, Object source) {
        return new PaperDetailsActivity_ViewBinding<>(target, finder, source);
    }
}
