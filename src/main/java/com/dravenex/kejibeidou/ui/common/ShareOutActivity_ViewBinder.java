package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ViewBinder for ShareOutActivity; bind creates a ShareOutActivity_ViewBinding for the target and
 * returns it as the Unbinder.
 */
public final class ShareOutActivity_ViewBinder implements ViewBinder<ShareOutActivity> {
  @Override public Unbinder bind(Finder finder, ShareOutActivity target, Object source) {
    return new ShareOutActivity_ViewBinding<>(target, finder, source);
  }
}
