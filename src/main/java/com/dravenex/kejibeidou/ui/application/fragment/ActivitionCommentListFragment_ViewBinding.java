/*
 * Finds the pull-to-refresh list by id in the given source and stores it in the fragment's field,
 * keeping the fragment so that unbind can clear the field exactly once.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivitionCommentListFragment_ViewBinding<T extends ActivitionCommentListFragment> implements Unbinder {
  protected T target;

  public ActivitionCommentListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // that error.
    target.lvActivitionCommentList = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'lvActivitionCommentList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvActivitionCommentList = null;

    this.target = null;
  }
}
