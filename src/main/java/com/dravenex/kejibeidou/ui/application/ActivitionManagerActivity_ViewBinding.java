/*
 * Binds ActivitionManagerActivity's TabLayout and ViewPager fields to required views in the
 * source. unbind nulls both fields and then the target reference.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class ActivitionManagerActivity_ViewBinding<T extends ActivitionManagerActivity> implements Unbinder {
  protected T target;

  public ActivitionManagerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.tabFragment = finder.findRequiredViewAsType(source, R.id.tab_fragment, "field 'tabFragment'", TabLayout.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabFragment = null;
    target.vpFragment = null;

    this.target = null;
  }
}
