package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a CheckDetailsShowActivity, passing the finder and source so its single
 * bound view field gets assigned.
 */
public final class CheckDetailsShowActivity_ViewBinder implements ViewBinder<CheckDetailsShowActivity> {
  @Override public Unbinder bind(Finder finder, CheckDetailsShowActivity target, Object source) {
    return new CheckDetailsShowActivity_ViewBinding<>(target, finder, source);
  }
}
