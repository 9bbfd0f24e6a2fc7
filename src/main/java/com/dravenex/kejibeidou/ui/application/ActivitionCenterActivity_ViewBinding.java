/*
 * Binds ActivitionCenterActivity's tabbed screen. The TabLayout, the ViewPager and the publish
 * image become target fields without listeners. leftlayout, rightlayout and the my-activity image
 * only get debounced listeners that call target.onClick with the clicked view. None of the six
 * views is both a field and a click target. unbind, called once, nulls the three fields, removes
 * the three listeners and drops target.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * Binds the views and handlers of ActivitionCenterActivity onto the target; unbind clears them again.
 */
public class ActivitionCenterActivity_ViewBinding<T extends ActivitionCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Three references, one per click-only view, since the target has no field for any of them.
     */
    private View view2131624075;
    private View view2131624078;
    private View imageViewMyActivityActivityActivitionView;

    public ActivitionCenterActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // Fields are bound first; each lookup throws if the id is absent or the view has another
        // type.
        target.tabFragmentActivitionTitle = finder.findRequiredViewAsType(source, R.id.tab_fragment_activition_title, "field 'tabFragmentActivitionTitle'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.vp_fragment_activition_pager, "field 'viewPager'", ViewPager.class);
        // The publish image is stored but gets no listener here, so taps on it do not reach
        // target.onClick through this class.
        target.imageViewPublishActivityActivityActivition = finder.findRequiredViewAsType(source, R.id.imageView_publishActivity_activity_activition, "field 'imageViewPublishActivityActivityActivition'", ImageView.class);
        view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
        view2131624075 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The my-activity image is click-only, unlike the publish image above.
        view = finder.findRequiredView(source, R.id.imageView_myActivity_activity_activition, "method 'onClick'");
        imageViewMyActivityActivityActivitionView = view;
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

        // Only the three stored fields are cleared; the click-only views were never set on the
        // target.
        target.tabFragmentActivitionTitle = null;
        target.viewPager = null;
        target.imageViewPublishActivityActivityActivition = null;

        view2131624075.setOnClickListener(null);
        view2131624075 = null;
        view2131624078.setOnClickListener(null);
        view2131624078 = null;
        imageViewMyActivityActivityActivitionView.setOnClickListener(null);
        imageViewMyActivityActivityActivitionView = null;

        this.target = null;
    }
}
