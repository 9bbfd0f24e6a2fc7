/*
 * Lets ButterKnife bind an ActivitionCenterActivity by returning a new
 * ActivitionCenterActivity_ViewBinding for the given target and source.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionCenterActivity_ViewBinder implements ViewBinder<ActivitionCenterActivity> {
  @Override public Unbinder bind(final Finder finder, final ActivitionCenterActivity target, Object source) {
    return new ActivitionCenterActivity_ViewBinding<>(target, finder, source);
  }
}
