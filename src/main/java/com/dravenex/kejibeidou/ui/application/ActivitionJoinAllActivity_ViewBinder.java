/*
 * Builds the ButterKnife binding for an ActivitionJoinAllActivity by creating an
 * ActivitionJoinAllActivity_ViewBinding for the target and returning it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionJoinAllActivity_ViewBinder implements ViewBinder<ActivitionJoinAllActivity> {
  @Override public Unbinder bind(Finder finder, ActivitionJoinAllActivity target, Object source) {
    return new ActivitionJoinAllActivity_ViewBinding<>(target, finder, source);
  }
}
