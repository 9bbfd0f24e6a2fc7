/*
 * Looks up the tab strip and the pager of a MyJoiningActivity by id and assigns them to its
 * fields; unbind clears those fields and then the binding's own reference to the activity.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyJoiningActivity_ViewBinding<T extends MyJoiningActivity> implements Unbinder {
  protected T target;

  public MyJoiningActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is absent from the
    // source or the view found has another type.
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout_activity_manage_of_activition, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager_activity_manage_of_activition, "field 'viewPager'", ViewPager.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind fails here, because the first one ends by setting target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayout = null;
    target.viewPager = null;

    this.target = null;
  }
}
