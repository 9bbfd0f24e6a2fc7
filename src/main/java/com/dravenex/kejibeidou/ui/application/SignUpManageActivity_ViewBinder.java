/*
 * When ButterKnife binds a SignUpManageActivity, returns a new binding that fills its tab bar and
 * pager fields.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpManageActivity_ViewBinder implements ViewBinder<SignUpManageActivity> {
  @Override public Unbinder bind(Finder finder, SignUpManageActivity target, Object source) {
    return new SignUpManageActivity_ViewBinding<>(target, finder, source);
  }
}
