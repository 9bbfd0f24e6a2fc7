/*
 * Creates the MyQrCodeActivity_ViewBinding that links the QR screen's five view fields to views
 * found in the given source.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyQrCodeActivity_ViewBinder implements ViewBinder<MyQrCodeActivity> {
  @Override public Unbinder bind(Finder finder, MyQrCodeActivity target, Object source) {
    return new MyQrCodeActivity_ViewBinding<>(target, finder, source);
  }
}
