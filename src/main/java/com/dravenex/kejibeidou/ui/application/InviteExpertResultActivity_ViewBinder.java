/*
 * Hands view binding for InviteExpertResultActivity to a new
 * InviteExpertResultActivity_ViewBinding built from the target and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteExpertResultActivity_ViewBinder implements ViewBinder<InviteExpertResultActivity> {
  @Override public Unbinder bind(Finder finder, InviteExpertResultActivity target, Object source) {
    return new InviteExpertResultActivity_ViewBinding<>(target, finder, source);
  }
}
