/*
 * Links PushedDemandActivity to ButterKnife by returning a new PushedDemandActivity_ViewBinding
 * built from the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushedDemandActivity_ViewBinder implements ViewBinder<PushedDemandActivity> {
  @Override public Unbinder bind(Finder finder, PushedDemandActivity target, Object source) {
    return new PushedDemandActivity_ViewBinding<>(target, finder, source);
  }
}
