/*
 * Lets ButterKnife bind a ForgetPasswordActivity by creating a ForgetPasswordActivity_ViewBinding
 * for the given target and view source; the returned Unbinder releases those bindings.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForgetPasswordActivity_ViewBinder implements ViewBinder<ForgetPasswordActivity> {
    @Override
    public Unbinder bind(Finder finder, ForgetPasswordActivity target, Object source) {
        return new ForgetPasswordActivity_ViewBinding<>(target, finder, source);
    }
}
