/*
 * Binds the region ListView onto the target's lv_selecting_region field and forwards its item
 * clicks, unchanged, to the target's onItemClick. unbind nulls the field, removes the item
 * listener and then the target, and may run only once.
 */
package com.dravenex.kejibeidou.ui.common;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of SelectRegionActivity onto the target; unbind clears them again.
 */
public class SelectRegionActivity_ViewBinding<T extends SelectRegionActivity> implements Unbinder {
    protected T target;

    private View lvSelectingRegionView;

    public SelectRegionActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener; castView checks that the view is a
        // ListView, so the AdapterView cast below holds.
        view = finder.findRequiredView(source, R.id.lv_selecting_region, "field 'lv_selecting_region' and method 'onItemClick'");
        target.lv_selecting_region = finder.castView(view, R.id.lv_selecting_region, "field 'lv_selecting_region'", ListView.class);
        lvSelectingRegionView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // target is cleared at the end, so a second unbind fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.lv_selecting_region = null;

        ((AdapterView<?>) lvSelectingRegionView).setOnItemClickListener(null);
        lvSelectingRegionView = null;

        this.target = null;
    }
}
