/*
 * Wires ProductManageActivity. The ViewPager and TabLayout are stored as fields, and the left
 * header layout forwards clicks to the target's onClick(View) through a debouncing listener.
 * unbind nulls both fields, removes that one listener through the kept View and clears the target,
 * so it may run only once after construction.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of ProductManageActivity onto the target; unbind clears them again.
 */
public class ProductManageActivity_ViewBinding<T extends ProductManageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the listener on leftlayout, which has no field in the
     * activity.
     */
    private View view2131624075;

    public ProductManageActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Both lookups are required, so a layout missing either view fails here, before the
        // listener is attached.
        target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
        target.tabFragment = finder.findRequiredViewAsType(source, R.id.tab_fragment, "field 'tabFragment'", TabLayout.class);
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

        target.vpFragment = null;
        target.tabFragment = null;

        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
