/*
 * Assigns MyInvitedActivity's TabLayout and ViewPager fields from views found by id in the source,
 * and nulls both on unbind. The binding holds the activity only until unbind, which can succeed
 * only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyInvitedActivity_ViewBinding<T extends MyInvitedActivity> implements Unbinder {
    protected T target;

    public MyInvitedActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;

        // Both views must exist in the layout. A missing id makes construction fail instead of
        // leaving the field null.
        target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout_activity_manage_of_activition, "field 'tabLayout'", TabLayout.class);
        target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager_activity_manage_of_activition, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tabLayout = null;
        target.viewPager = null;

        this.target = null;
    }
}
