/*
 * Called with a Finder, the fragment and the view source; it returns the binding that sets the
 * fragment's list field and can clear it again.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the generated view binding for CommentListFragment.
 */
public final class CommentListFragment_ViewBinder implements ViewBinder<CommentListFragment> {
  @Override
  public Unbinder bind(Finder finder, CommentListFragment target, Object source) {
    return new CommentListFragment_ViewBinding<>(target, finder, source);
  }
}
