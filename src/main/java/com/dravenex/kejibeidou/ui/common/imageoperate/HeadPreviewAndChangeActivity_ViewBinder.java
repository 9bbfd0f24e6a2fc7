/*
 * Gives ButterKnife the factory that wraps a HeadPreviewAndChangeActivity, its finder and its
 * source in a HeadPreviewAndChangeActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common.imageoperate;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HeadPreviewAndChangeActivity_ViewBinder implements ViewBinder<HeadPreviewAndChangeActivity> {
  @Override public Unbinder bind(Finder finder, HeadPreviewAndChangeActivity target, Object source) {
    return new HeadPreviewAndChangeActivity_ViewBinding<>(target, finder, source);
  }
}
