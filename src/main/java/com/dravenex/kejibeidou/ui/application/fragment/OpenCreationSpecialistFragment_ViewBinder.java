/*
 * Lets ButterKnife bind OpenCreationSpecialistFragment by creating an
 * OpenCreationSpecialistFragment_ViewBinding for the given target and source and returning it as
 * the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCreationSpecialistFragment_ViewBinder implements ViewBinder<OpenCreationSpecialistFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenCreationSpecialistFragment target, Object source) {
    return new OpenCreationSpecialistFragment_ViewBinding<>(target, finder, source);
  }
}
