/*
 * Wires an InformationActivity to its layout. The pager and the tab layout are stored as target
 * fields. The right and left title layouts get debouncing click listeners that forward to the
 * target's onClick, and the right layout is also stored in the target's rightLayout field. Both
 * clicked views are kept here. unbind may run once; it nulls the target's three fields and then
 * removes both listeners.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of InformationActivity onto the target; unbind clears them again.
 */
public class InformationActivity_ViewBinding<T extends InformationActivity> implements Unbinder {
    protected T target;

    /**
     * Right title layout, which is also exposed to the target as rightLayout.
     */
    private View view2131624078;
    /**
     * Left title layout, bound only for clicks.
     */
    private View view2131624075;

    public InformationActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.vpFragmentActivitionPager = finder.findRequiredViewAsType(source, R.id.vp_fragment_activition_pager, "field 'vpFragmentActivitionPager'", ViewPager.class);
        target.tabFragmentInformationTitle = finder.findRequiredViewAsType(source, R.id.tab_fragment_information_title, "field 'tabFragmentInformationTitle'", TabLayout.class);
        // A single lookup feeds both the cast field and the listener, so the field and the handler
        // always refer to the same view.
        view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightLayout' and method 'onClick'");
        target.rightLayout = finder.castView(view, R.id.rightlayout, "field 'rightLayout'", RelativeLayout.class);
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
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

        target.vpFragmentActivitionPager = null;
        target.tabFragmentInformationTitle = null;
        target.rightLayout = null;

        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        view2131624075.setOnClickListener(null);
        view2131624075 = null;

        this.target = null;
    }
}
