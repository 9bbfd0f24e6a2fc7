/*
 * Builds the ButterKnife binding object that attaches the annotated views of SelectSchemeActivity
 * for the given finder and source object.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectSchemeActivity_ViewBinder implements ViewBinder<SelectSchemeActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectSchemeActivity target, Object source) {
    return new SelectSchemeActivity_ViewBinding<>(target, finder, source);
  }
}
