/*
 * Builds the view binding for a RichScanResultActivity over the given finder and source and
 * returns it as the Unbinder that releases it.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RichScanResultActivity_ViewBinder implements ViewBinder<RichScanResultActivity> {
  @Override public Unbinder bind(Finder finder, RichScanResultActivity target, Object source) {
    return new RichScanResultActivity_ViewBinding<>(target, finder, source);
  }
}
