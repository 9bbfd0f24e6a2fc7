/*
 * Finds the tab bar and the ViewPager in the bound source and stores them in the activity's
 * fields; either lookup fails if its id is missing. unbind clears both fields and the target, and
 * it throws if called a second time.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class SignUpManageActivity_ViewBinding<T extends SignUpManageActivity> implements Unbinder {
  protected T target;

  public SignUpManageActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabFragment = finder.findRequiredViewAsType(source, R.id.tab_fragment, "field 'tabFragment'", TabLayout.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabFragment = null;
    target.vpFragment = null;

    this.target = null;
  }
}
