/*
 * Looks up the result list and the no-data view by id in the source and stores them in the
 * fragment's fields, then nulls both on unbind. The binding holds the fragment as its target only
 * until unbind, which is how a second unbind is detected.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchActivitionCenterResultListViewFragment_ViewBinding<T extends SearchActivitionCenterResultListViewFragment> implements Unbinder {
  protected T target;

  public SearchActivitionCenterResultListViewFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class, so the
    // layout must contain both ids.
    target.lvSearchList = finder.findRequiredViewAsType(source, R.id.lv_search_list, "field 'lvSearchList'", PullToRefreshListView.class);
    target.nodvSearchNoDataView = finder.findRequiredViewAsType(source, R.id.nodv_search_no_data_view, "field 'nodvSearchNoDataView'", NoDataView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a repeated call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvSearchList = null;
    target.nodvSearchNoDataView = null;

    this.target = null;
  }
}
