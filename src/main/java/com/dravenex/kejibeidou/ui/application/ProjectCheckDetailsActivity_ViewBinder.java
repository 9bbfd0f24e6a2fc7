/*
 * Butter Knife entry point for ProjectCheckDetailsActivity: bind hands the target and view source
 * to a new ProjectCheckDetailsActivity_ViewBinding, whose constructor performs every lookup and
 * whose unbind clears them.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProjectCheckDetailsActivity_ViewBinder implements ViewBinder<ProjectCheckDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ProjectCheckDetailsActivity target, Object source) {
    return new ProjectCheckDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
