/*
 * Finds the activity's PullToRefreshListView by id in the given source and assigns it to listView;
 * unbind clears that field and the stored target. A second call to unbind throws, because the
 * first call sets target to null.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EnterpriseHomepageActivitionListActivity_ViewBinding<T extends EnterpriseHomepageActivitionListActivity> implements Unbinder {
  protected T target;

  public EnterpriseHomepageActivitionListActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The Required lookup makes binding fail when the layout lacks the list view or it has another
    // type.
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_activition_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;

    this.target = null;
  }
}
