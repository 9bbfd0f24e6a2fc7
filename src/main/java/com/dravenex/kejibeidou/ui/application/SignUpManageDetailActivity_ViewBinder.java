/*
 * When ButterKnife binds a SignUpManageDetailActivity, returns a new
 * SignUpManageDetailActivity_ViewBinding built from the finder, target and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpManageDetailActivity_ViewBinder implements ViewBinder<SignUpManageDetailActivity> {
  @Override public Unbinder bind(Finder finder, SignUpManageDetailActivity target, Object source) {
    return new SignUpManageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
