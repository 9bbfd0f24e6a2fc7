/*
 * Hooks AddGroupMemberActivity into ButterKnife by returning a new
 * AddGroupMemberActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupMemberActivity_ViewBinder implements ViewBinder<AddGroupMemberActivity> {
  @Override public Unbinder bind(Finder finder, AddGroupMemberActivity target, Object source) {
    return new AddGroupMemberActivity_ViewBinding<>(target, finder, source);
  }
}
