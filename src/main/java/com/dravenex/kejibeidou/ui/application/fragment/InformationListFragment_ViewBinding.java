/*
 * Assigns the fragment's lveportList from the view with id lv_report_list, failing if it is
 * missing or of another type, and clears that field again on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class InformationListFragment_ViewBinding<T extends InformationListFragment> implements Unbinder {
  protected T target;

  public InformationListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lveportList = finder.findRequiredViewAsType(source, R.id.lv_report_list, "field 'lveportList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lveportList = null;

    this.target = null;
  }
}
