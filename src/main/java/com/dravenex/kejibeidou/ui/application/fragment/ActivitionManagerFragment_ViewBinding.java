/*
 * Looks up the fragment's required PullToRefreshListView by id when it is built, and sets that
 * field back to null on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ActivitionManagerFragment_ViewBinding<T extends ActivitionManagerFragment> implements Unbinder {
  protected T target;

  public ActivitionManagerFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once. After target is cleared, a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
