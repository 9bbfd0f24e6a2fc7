/*
 * Butter Knife hook for MeOfDemandActivity: bind passes the target, finder and source to a new
 * MeOfDemandActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeOfDemandActivity_ViewBinder implements ViewBinder<MeOfDemandActivity> {
  @Override
  public Unbinder bind(Finder finder, MeOfDemandActivity target, Object source) {
    return new MeOfDemandActivity_ViewBinding<>(target, finder, source);
  }
}
