/*
 * Butter Knife view binder for CommentListDetailActivity: bind creates a
 * CommentListDetailActivity_ViewBinding from the given target, finder and source and returns it as
 * the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public final class CommentListDetailActivity_ViewBinder implements ViewBinder<CommentListDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, CommentListDetailActivity target, Object source) {
    return new CommentListDetailActivity_ViewBinding<>(target, finder, source);
  }
}
