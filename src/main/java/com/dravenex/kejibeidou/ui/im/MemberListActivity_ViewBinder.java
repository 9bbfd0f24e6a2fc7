/*
 * Creates the MemberListActivity_ViewBinding for the given target and source and returns it as the
 * Unbinder that later clears it.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MemberListActivity_ViewBinder implements ViewBinder<MemberListActivity> {
  @Override
  public Unbinder bind(Finder finder, MemberListActivity target, Object source) {
    return new MemberListActivity_ViewBinding<>(target, finder, source);
  }
}
