/*
 * Implements ButterKnife's ViewBinder for ActivitionDetailActivity: bind passes target, finder and
 * source to a new ActivitionDetailActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionDetailActivity_ViewBinder implements ViewBinder<ActivitionDetailActivity> {
  @Override public Unbinder bind(Finder finder, ActivitionDetailActivity target, Object source) {
    return new ActivitionDetailActivity_ViewBinding<>(target, finder, source);
  }
}
