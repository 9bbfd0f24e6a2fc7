/*
 * Finds the pull-to-refresh list view in the source and assigns it to the activity; unbind clears
 * that field and drops the activity reference.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EnterpriseProductActivity_ViewBinding<T extends EnterpriseProductActivity> implements Unbinder {
    protected T target;

    public EnterpriseProductActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.lvProductListView = finder.findRequiredViewAsType(source, R.id.lv_enterprise_product_listview, "field 'lvProductListView'", PullToRefreshListView.class);
    }


    @Override
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.lvProductListView = null;

        this.target = null;
    }
}
