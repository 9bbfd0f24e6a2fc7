/*
 * Implements Butter Knife's ViewBinder for PushDemandActivity by returning a new
 * PushDemandActivity_ViewBinding, which does all lookups in its constructor.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class PushDemandActivity_ViewBinder implements ViewBinder<PushDemandActivity> {
  @Override public Unbinder bind(Finder finder, PushDemandActivity target, Object source) {
    return new PushDemandActivity_ViewBinding<>(target, finder, source);
  }
}
