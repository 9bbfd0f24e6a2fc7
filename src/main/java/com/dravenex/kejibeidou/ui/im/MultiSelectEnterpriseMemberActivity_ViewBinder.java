/*
 * Connects the view-binding library to this activity: bind passes target, finder and source to
 * MultiSelectEnterpriseMemberActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiSelectEnterpriseMemberActivity_ViewBinder implements ViewBinder<MultiSelectEnterpriseMemberActivity> {
  @Override public Unbinder bind(Finder finder, MultiSelectEnterpriseMemberActivity target, Object source) {
    return new MultiSelectEnterpriseMemberActivity_ViewBinding<>(target, finder, source);
  }
}
