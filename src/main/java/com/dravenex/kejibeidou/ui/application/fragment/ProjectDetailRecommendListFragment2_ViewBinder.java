/*
 * ButterKnife binder for ProjectDetailRecommendListFragment2: bind creates a
 * ProjectDetailRecommendListFragment2_ViewBinding for the target and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailRecommendListFragment2_ViewBinder implements ViewBinder<ProjectDetailRecommendListFragment2> {
  @Override public Unbinder bind(Finder finder, ProjectDetailRecommendListFragment2 target,
      Object source) {
    return new ProjectDetailRecommendListFragment2_ViewBinding<>(target, finder, source);
  }
}
