/*
 * Butter Knife binder that builds a FriendAndEnterpriseActivity_ViewBinding for the given target,
 * finder and source and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FriendAndEnterpriseActivity_ViewBinder implements ViewBinder<FriendAndEnterpriseActivity> {
  @Override public Unbinder bind(Finder finder, FriendAndEnterpriseActivity target, Object source) {
    return new FriendAndEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
