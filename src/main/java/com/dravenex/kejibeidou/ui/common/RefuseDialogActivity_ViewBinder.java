/*
 * Creates the RefuseDialogActivity_ViewBinding that binds the refusal dialog's views to the target
 * activity from the given source.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RefuseDialogActivity_ViewBinder implements ViewBinder<RefuseDialogActivity> {
  @Override public Unbinder bind(Finder finder, RefuseDialogActivity target, Object source) {
    return new RefuseDialogActivity_ViewBinding<>(target, finder, source);
  }
}
