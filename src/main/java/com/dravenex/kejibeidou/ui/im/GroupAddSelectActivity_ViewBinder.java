/*
 * Butter Knife binder that builds a GroupAddSelectActivity_ViewBinding for the given target,
 * finder and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupAddSelectActivity_ViewBinder implements ViewBinder<GroupAddSelectActivity> {
  @Override public Unbinder bind(Finder finder, GroupAddSelectActivity target, Object source) {
    return new GroupAddSelectActivity_ViewBinding<>(target, finder, source);
  }
}
