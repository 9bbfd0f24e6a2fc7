/*
 * Butter Knife binder that builds a GroupDetailActivity_ViewBinding for the given target, finder
 * and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupDetailActivity_ViewBinder implements ViewBinder<GroupDetailActivity> {
  @Override public Unbinder bind(Finder finder, GroupDetailActivity target, Object source) {
    return new GroupDetailActivity_ViewBinding<>(target, finder, source);
  }
}
