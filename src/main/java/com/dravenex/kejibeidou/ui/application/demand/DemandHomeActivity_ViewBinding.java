/*
 * Binds the home activity's pull-to-refresh list field to the view with its id during
 * construction, and clears that field in unbind. unbind may run only once, since it drops the
 * target and a second call throws.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class DemandHomeActivity_ViewBinding<T extends DemandHomeActivity> implements Unbinder {
  protected T target;

	public DemandHomeActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.lvDemandHomeListView = finder.findRequiredViewAsType(source, R.id.lv_demand_home_listview, "field 'lvDemandHomeListView'", PullToRefreshListView.class);
	}

	@Override
	public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a repeated call is reported instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvDemandHomeListView = null;

    this.target = null;
	}
}
