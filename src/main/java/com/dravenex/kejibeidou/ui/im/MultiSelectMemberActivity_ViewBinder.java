/*
 * Creates the view binding for a MultiSelectMemberActivity: bind passes the finder, target and
 * source to MultiSelectMemberActivity_ViewBinding and returns it, so the caller can unbind later.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MultiSelectMemberActivity_ViewBinder implements ViewBinder<MultiSelectMemberActivity> {
  @Override
  public Unbinder bind(final Finder finder, final MultiSelectMemberActivity target, Object source
  ) {
    return new MultiSelectMemberActivity_ViewBinding<>(target, finder, source);
  }
}
