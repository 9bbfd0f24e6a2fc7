/*
 * Factory that ButterKnife calls to bind the fragment; it returns a binding that looks up the
 * views at once.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyInvitedFragment_ViewBinder implements ViewBinder<MyInvitedFragment> {
  @Override public Unbinder bind(Finder finder, MyInvitedFragment target, Object source) {
    return new MyInvitedFragment_ViewBinding<>(target, finder, source);
  }
}
