/*
 * ButterKnife entry point for GroupManageActivity: bind returns a new
 * GroupManageActivity_ViewBinding as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupManageActivity_ViewBinder implements ViewBinder<GroupManageActivity> {
  @Override public Unbinder bind(Finder finder, GroupManageActivity target, Object source) {
    return new GroupManageActivity_ViewBinding<>(target, finder, source);
  }
}
