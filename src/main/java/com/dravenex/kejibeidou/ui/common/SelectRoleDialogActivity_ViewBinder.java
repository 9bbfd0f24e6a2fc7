package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife ViewBinder for SelectRoleDialogActivity; bind returns a new
 * SelectRoleDialogActivity_ViewBinding, which the caller keeps as its Unbinder.
 */
public final class SelectRoleDialogActivity_ViewBinder implements ViewBinder<SelectRoleDialogActivity> {
  @Override public Unbinder bind(Finder finder, SelectRoleDialogActivity target, Object source) {
    return new SelectRoleDialogActivity_ViewBinding<>(target, finder, source);
  }
}
