/*
 * ButterKnife binder for ProjectDetailRecommendListFragment: bind creates the
 * ProjectDetailRecommendListFragment_ViewBinding that assigns the fragment's list view and serves
 * as its Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailRecommendListFragment_ViewBinder implements ViewBinder<ProjectDetailRecommendListFragment> {
  @Override public Unbinder bind(Finder finder, ProjectDetailRecommendListFragment target,
      Object source) {
    return new ProjectDetailRecommendListFragment_ViewBinding<>(target, finder, source);
  }
}
