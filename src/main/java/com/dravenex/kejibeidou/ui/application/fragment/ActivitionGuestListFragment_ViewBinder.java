/*
 * ButterKnife ViewBinder for ActivitionGuestListFragment; bind returns the binding that fills the
 * fragment's list field and can later clear it.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionGuestListFragment_ViewBinder implements ViewBinder<ActivitionGuestListFragment> {
  @Override public Unbinder bind(Finder finder, ActivitionGuestListFragment target, Object source) {
    return new ActivitionGuestListFragment_ViewBinding<>(target, finder, source);
  }
}
