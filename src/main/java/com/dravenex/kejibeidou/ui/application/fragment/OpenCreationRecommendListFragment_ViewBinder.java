/*
 * Lets ButterKnife bind OpenCreationRecommendListFragment by creating an
 * OpenCreationRecommendListFragment_ViewBinding for the given target and source and returning it
 * as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCreationRecommendListFragment_ViewBinder implements ViewBinder<OpenCreationRecommendListFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenCreationRecommendListFragment target, Object source) {
    return new OpenCreationRecommendListFragment_ViewBinding<>(target, finder, source);
  }
}
