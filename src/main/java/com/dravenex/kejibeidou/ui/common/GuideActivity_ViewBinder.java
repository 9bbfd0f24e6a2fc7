/*
 * Lets ButterKnife bind a GuideActivity by creating a GuideActivity_ViewBinding for the given
 * target and view source.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuideActivity_ViewBinder implements ViewBinder<GuideActivity> {
    @Override
    public Unbinder bind(Finder finder, GuideActivity target, Object source) {
        return new GuideActivity_ViewBinding<>(target, finder, source);
    }
}
