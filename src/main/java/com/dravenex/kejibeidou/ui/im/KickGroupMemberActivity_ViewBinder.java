/*
 * ButterKnife entry point for KickGroupMemberActivity: bind returns a new
 * KickGroupMemberActivity_ViewBinding as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KickGroupMemberActivity_ViewBinder implements ViewBinder<KickGroupMemberActivity> {
  @Override public Unbinder bind(Finder finder, KickGroupMemberActivity target, Object source) {
    return new KickGroupMemberActivity_ViewBinding<>(target, finder, source);
  }
}
