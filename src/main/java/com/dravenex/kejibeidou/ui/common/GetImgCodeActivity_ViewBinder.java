/*
 * Lets ButterKnife bind a GetImgCodeActivity by creating a GetImgCodeActivity_ViewBinding for the
 * given target and view source.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GetImgCodeActivity_ViewBinder implements ViewBinder<GetImgCodeActivity> {
    @Override
    public Unbinder bind(Finder finder, GetImgCodeActivity target, Object source) {
        return new GetImgCodeActivity_ViewBinding<>(target, finder, source);
    }
}
