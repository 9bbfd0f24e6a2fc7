/*
 * Creates the view binding for a RelDemandActivity by handing the target, finder and source to
 * RelDemandActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RelDemandActivity_ViewBinder implements ViewBinder<RelDemandActivity> {
  @Override public Unbinder bind(Finder finder, RelDemandActivity target, Object source) {
    return new RelDemandActivity_ViewBinding<>(target, finder, source);
  }
}
