/*
 * Called with a Finder, the fragment and the view source; it returns the binding whose unbind
 * later clears the fragment's view fields.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the generated view binding for CommentListFragment2.
 */
public final class CommentListFragment2_ViewBinder implements ViewBinder<CommentListFragment2> {
  @Override
  public Unbinder bind(Finder finder, CommentListFragment2 target, Object source) {
    return new CommentListFragment2_ViewBinding<>(target, finder, source);
  }
}
