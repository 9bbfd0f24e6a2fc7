/*
 * Butter Knife binder for CaptureActivity; bind only constructs a CaptureActivity_ViewBinding,
 * which looks up the views and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.utils.library.zxing.android;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CaptureActivity_ViewBinder implements ViewBinder<CaptureActivity> {
  @Override public Unbinder bind(Finder finder, CaptureActivity target, Object source) {
    return new CaptureActivity_ViewBinding(target, finder, source);
  }
}
