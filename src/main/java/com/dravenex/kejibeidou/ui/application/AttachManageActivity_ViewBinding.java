package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

/**
 * The constructor looks up the required tabLayout and viewPager views in source and casts them to
 * their types. The quoted field names are used in the error if a view is missing. unbind nulls
 * both fields and then its own target, so a second unbind throws IllegalStateException.
 */
public class AttachManageActivity_ViewBinding<T extends AttachManageActivity> implements Unbinder {
  protected T target;

  public AttachManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout_activity_courseware_manage, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager_activity_courseware_manage, "field 'viewPager'", ViewPager.class);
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
