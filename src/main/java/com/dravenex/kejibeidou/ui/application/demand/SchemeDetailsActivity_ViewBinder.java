/*
 * Creates a SchemeDetailsActivity_ViewBinding for the target, passing the finder and source
 * through, and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SchemeDetailsActivity_ViewBinder implements ViewBinder<SchemeDetailsActivity> {
  @Override public Unbinder bind(Finder finder, SchemeDetailsActivity target, Object source) {
    return new SchemeDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
