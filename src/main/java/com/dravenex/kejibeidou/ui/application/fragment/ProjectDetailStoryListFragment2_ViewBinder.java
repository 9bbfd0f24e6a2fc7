/*
 * Gives ButterKnife a binder for ProjectDetailStoryListFragment2 whose bind call wraps the target,
 * finder and source in a ProjectDetailStoryListFragment2_ViewBinding and returns it as the
 * Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailStoryListFragment2_ViewBinder implements ViewBinder<ProjectDetailStoryListFragment2> {
  @Override
  public Unbinder bind(Finder finder, ProjectDetailStoryListFragment2 target, Object source) {
    return new ProjectDetailStoryListFragment2_ViewBinding<>(target, finder, source);
  }
}
