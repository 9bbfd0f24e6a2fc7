/*
 * Binds SelectRegionActivity's views by returning a new SelectRegionActivity_ViewBinding for the
 * given target, finder and source, which then serves as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectRegionActivity_ViewBinder implements ViewBinder<SelectRegionActivity> {
  @Override public Unbinder bind(Finder finder, SelectRegionActivity target, Object source) {
    return new SelectRegionActivity_ViewBinding<>(target, finder, source);
  }
}
