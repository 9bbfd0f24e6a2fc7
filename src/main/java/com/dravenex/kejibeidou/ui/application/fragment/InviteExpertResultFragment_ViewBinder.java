/*
 * Binds an InviteExpertResultFragment's views for ButterKnife; bind returns a new binding object,
 * which also serves as the Unbinder used to release those views later.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InviteExpertResultFragment_ViewBinder implements ViewBinder<com.dravenex.kejibeidou.ui.application.fragment.InviteExpertResultFragment> {
  @Override public Unbinder bind(Finder finder, com.dravenex.kejibeidou.ui.application.fragment.InviteExpertResultFragment target, Object source) {
    return new InviteExpertResultFragment_ViewBinding<>(target, finder, source);
  }
}
