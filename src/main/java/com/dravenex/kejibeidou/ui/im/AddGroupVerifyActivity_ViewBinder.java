/*
 * Hooks AddGroupVerifyActivity into ButterKnife by returning a new
 * AddGroupVerifyActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupVerifyActivity_ViewBinder implements ViewBinder<AddGroupVerifyActivity> {
  @Override public Unbinder bind(Finder finder, AddGroupVerifyActivity target, Object source) {
    return new AddGroupVerifyActivity_ViewBinding<>(target, finder, source);
  }
}
