/*
 * Lets ButterKnife bind a JoiningActivity by returning a new JoiningActivity_ViewBinding for the
 * given target and source.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class JoiningActivity_ViewBinder implements ViewBinder<JoiningActivity> {
  @Override public Unbinder bind(final Finder finder, final JoiningActivity target, Object source) {
    return new JoiningActivity_ViewBinding<>(target, finder, source);
  }
}
