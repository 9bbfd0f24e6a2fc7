/*
 * Creates the view binding for a PatentCheckDetailsActivity and returns it as the Unbinder that
 * later releases those bindings.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PatentCheckDetailsActivity_ViewBinder implements ViewBinder<PatentCheckDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, PatentCheckDetailsActivity target, Object source) {
    return new PatentCheckDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
