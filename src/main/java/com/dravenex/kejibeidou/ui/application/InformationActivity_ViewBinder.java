/*
 * Creates the ButterKnife binding for InformationActivity by passing finder, target and source to
 * InformationActivity_ViewBinding, returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationActivity_ViewBinder implements ViewBinder<InformationActivity> {
  @Override
  public Unbinder bind(Finder finder, InformationActivity target, Object source) {
    return new InformationActivity_ViewBinding<>(target, finder, source);
  }
}
