/*
 * Creates the generated view binding for the home activity, so binding its list field goes through
 * one factory entry point.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DemandHomeActivity_ViewBinder implements ViewBinder<DemandHomeActivity> {
  @Override
  public Unbinder bind(Finder finder, DemandHomeActivity target, Object source) {
    return new DemandHomeActivity_ViewBinding<>(target, finder, source);
  }
}
