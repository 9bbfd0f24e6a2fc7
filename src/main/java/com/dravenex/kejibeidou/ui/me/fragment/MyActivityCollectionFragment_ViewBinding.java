/*
 * Sets the fragment's listView field to the lv_list view found in the source, and clears that
 * field and its own target reference on unbind.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyActivityCollectionFragment_ViewBinding<T extends MyActivityCollectionFragment> implements Unbinder {
  protected T target;

  public MyActivityCollectionFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Looks up R.id.lv_list in the source and casts it to PullToRefreshListView.
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
