/*
 * Binds a DemandDetailActivity by returning a new DemandDetailActivity_ViewBinding built from the
 * given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandDetailActivity_ViewBinder implements ViewBinder<DemandDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, DemandDetailActivity target, Object source) {
    return new DemandDetailActivity_ViewBinding<>(target, finder, source);
  }
}
