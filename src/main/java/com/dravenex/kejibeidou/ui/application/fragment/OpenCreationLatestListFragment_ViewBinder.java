/*
 * Lets ButterKnife bind OpenCreationLatestListFragment by creating an
 * OpenCreationLatestListFragment_ViewBinding for the given target and source and returning it as
 * the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCreationLatestListFragment_ViewBinder implements ViewBinder<OpenCreationLatestListFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenCreationLatestListFragment target, Object source) {
    return new OpenCreationLatestListFragment_ViewBinding<>(target, finder, source);
  }
}
