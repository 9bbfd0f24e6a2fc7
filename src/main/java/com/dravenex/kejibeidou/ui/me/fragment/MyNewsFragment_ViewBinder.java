/*
 * Lets ButterKnife bind MyNewsFragment by creating a MyNewsFragment_ViewBinding that finds the
 * views in source through finder.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyNewsFragment_ViewBinder implements ViewBinder<MyNewsFragment> {
  @Override public Unbinder bind(Finder finder, MyNewsFragment target, Object source) {
    return new MyNewsFragment_ViewBinding<>(target, finder, source);
  }
}
