/*
 * Implements ButterKnife's ViewBinder for ActivitionCenterActivity: each bind call creates a new
 * ActivitionCenterActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionCenterActivity_ViewBinder implements ViewBinder<ActivitionCenterActivity> {
  @Override public Unbinder bind(Finder finder, ActivitionCenterActivity target, Object source) {
    return new ActivitionCenterActivity_ViewBinding<>(target, finder, source);
  }
}
