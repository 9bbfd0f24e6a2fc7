/*
 * Wires an EnterpriseAppManageActivity to its layout. The constructor stores the required list
 * view in the target and routes clicks on the left title layout to the target's onClick through a
 * debouncing listener. unbind may run only once; it nulls the list field, removes the click
 * listener and drops the target.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Binds the views and handlers of EnterpriseAppManageActivity onto the target; unbind clears them again.
 */
public class EnterpriseAppManageActivity_ViewBinding<T extends EnterpriseAppManageActivity> implements Unbinder {
    protected T target;

    /**
     * The left layout has no field on the target, so this reference is what lets unbind detach its
     * listener.
     */
    private View view2131624075;

    public EnterpriseAppManageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;

        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
