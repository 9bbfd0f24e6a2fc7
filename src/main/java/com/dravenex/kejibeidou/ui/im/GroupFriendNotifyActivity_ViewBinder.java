/*
 * ButterKnife binder for GroupFriendNotifyActivity: bind builds a
 * GroupFriendNotifyActivity_ViewBinding from target and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupFriendNotifyActivity_ViewBinder implements ViewBinder<GroupFriendNotifyActivity> {
  @Override
  public Unbinder bind(Finder finder, GroupFriendNotifyActivity target, Object source) {
    return new GroupFriendNotifyActivity_ViewBinding<>(target, finder, source);
  }
}
