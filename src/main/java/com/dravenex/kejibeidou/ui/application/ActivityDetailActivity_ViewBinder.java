/*
 * Builds the ButterKnife binding for an ActivityDetailActivity by creating an
 * ActivityDetailActivity_ViewBinding for the target and returning it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivityDetailActivity_ViewBinder implements ViewBinder<ActivityDetailActivity> {
  @Override public Unbinder bind(Finder finder, ActivityDetailActivity target, Object source) {
    return new ActivityDetailActivity_ViewBinding<>(target, finder, source);
  }
}
