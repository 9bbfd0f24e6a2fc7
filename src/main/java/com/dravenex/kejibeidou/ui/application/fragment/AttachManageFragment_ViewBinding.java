/*
 * Finds the pull-to-refresh list under R.id.lv_list in the source and stores it in the fragment's
 * listView. unbind sets that field and the target to null, and a second call throws
 * IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AttachManageFragment_ViewBinding<T extends AttachManageFragment> implements Unbinder {
  protected T target;

  public AttachManageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
