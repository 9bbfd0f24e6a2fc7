/*
 * Wires an InviteExpertResultActivity to its layout. The tab layout and the view pager are looked
 * up as required views and stored in the target. Clicks on the right title layout go to the
 * target's onClick through a debouncing listener. unbind may run only once; it nulls both fields,
 * detaches that listener and drops the target.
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
 * Binds the views and handlers of InviteExpertResultActivity onto the target; unbind clears them again.
 */
public class InviteExpertResultActivity_ViewBinding<T extends InviteExpertResultActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can reach the right layout, which has no field on the target.
     */
    private View view2131624078;

    public InviteExpertResultActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout_activity_invitation_guest_result, "field 'tabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager_activity_invitation_guest_result, "field 'viewPager'", ViewPager.class);
        view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
        view2131624078 = view;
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

        target.tabLayout = null;
        target.viewPager = null;

        view2131624078.setOnClickListener(null);
        view2131624078 = null;

        this.target = null;
    }
}
