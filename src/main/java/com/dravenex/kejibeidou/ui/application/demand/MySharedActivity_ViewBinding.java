/*
 * Looks up MySharedActivity's list, right-hand text button and right layout by id and stores them
 * in its fields, using Butter Knife's required lookups, so a missing view makes binding fail.
 * unbind nulls those fields and drops the target, so the object can be unbound only once.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MySharedActivity_ViewBinding<T extends MySharedActivity> implements Unbinder {
    protected T target;

    public MySharedActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_single_listView, "field 'listView'", PullToRefreshListView.class);
        target.rightText = finder.findRequiredViewAsType(source, R.id.right_text_btn, "field 'rightText'", TextView.class);
        // rightLayout is taken as a plain View, so no type check is done on it.
        target.rightLayout = finder.findRequiredView(source, R.id.rightlayout, "field 'rightLayout'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds the target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listView = null;
        target.rightText = null;
        target.rightLayout = null;

        this.target = null;
    }
}
