/*
 * Finds the pull-to-refresh list by id in the source, assigns it to the fragment's field, and
 * keeps the fragment so that unbind can null that field exactly once.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivitionGuestListFragment_ViewBinding<T extends ActivitionGuestListFragment> implements Unbinder {
  protected T target;

  public ActivitionGuestListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshListView; the quoted name goes
    // into the error.
    target.lvActivitionGuestList = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'lvActivitionGuestList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvActivitionGuestList = null;

    this.target = null;
  }
}
