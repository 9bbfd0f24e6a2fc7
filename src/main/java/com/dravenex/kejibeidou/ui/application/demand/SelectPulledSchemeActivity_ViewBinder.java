/*
 * Builds a SelectPulledSchemeActivity_ViewBinding for ButterKnife, which wires the activity's
 * views and click handler.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectPulledSchemeActivity_ViewBinder implements ViewBinder<SelectPulledSchemeActivity> {
  @Override public Unbinder bind(Finder finder, SelectPulledSchemeActivity target, Object source) {
    return new SelectPulledSchemeActivity_ViewBinding<>(target, finder, source);
  }
}
