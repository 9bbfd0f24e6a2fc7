package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for a ChannelPrivateActivity, passing the finder and source so the
 * activity's five bound view fields get assigned.
 */
public final class ChannelPrivateActivity_ViewBinder implements ViewBinder<ChannelPrivateActivity> {
  @Override public Unbinder bind(Finder finder, ChannelPrivateActivity target, Object source) {
    return new ChannelPrivateActivity_ViewBinding<>(target, finder, source);
  }
}
