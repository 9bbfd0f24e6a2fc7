package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the binding for an AttachManageActivity, passing the finder and source on so the
 * activity's bound view fields get assigned.
 */
public final class AttachManageActivity_ViewBinder implements ViewBinder<AttachManageActivity> {
  @Override public Unbinder bind(Finder finder, AttachManageActivity target, Object source) {
    return new AttachManageActivity_ViewBinding<>(target, finder, source);
  }
}
