/*
 * ButterKnife binder for ProjectDetailStoryListFragment: bind wraps target, finder and source in a
 * ProjectDetailStoryListFragment_ViewBinding, which fills lvStory and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProjectDetailStoryListFragment_ViewBinder implements ViewBinder<ProjectDetailStoryListFragment> {
  @Override
  public Unbinder bind(Finder finder, ProjectDetailStoryListFragment target, Object source) {
    return new ProjectDetailStoryListFragment_ViewBinding<>(target, finder, source);
  }
}
