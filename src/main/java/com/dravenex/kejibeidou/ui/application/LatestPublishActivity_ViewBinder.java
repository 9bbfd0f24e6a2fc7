/*
 * Hands view binding for LatestPublishActivity to a new LatestPublishActivity_ViewBinding built
 * from the target and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestPublishActivity_ViewBinder implements ViewBinder<LatestPublishActivity> {
  @Override public Unbinder bind(Finder finder, LatestPublishActivity target, Object source) {
    return new LatestPublishActivity_ViewBinding<>(target, finder, source);
  }
}
