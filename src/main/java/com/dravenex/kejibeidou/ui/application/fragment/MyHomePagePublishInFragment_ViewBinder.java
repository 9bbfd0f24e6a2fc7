/*
 * Binds a MyHomePagePublishInFragment's views for ButterKnife; bind returns a new binding object,
 * which also serves as the Unbinder that releases those views.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyHomePagePublishInFragment_ViewBinder implements ViewBinder<com.dravenex.kejibeidou.ui.application.fragment.MyHomePagePublishInFragment> {
  @Override public Unbinder bind(Finder finder, com.dravenex.kejibeidou.ui.application.fragment.MyHomePagePublishInFragment target, Object source) {
    return new MyHomePagePublishInFragment_ViewBinding<>(target, finder, source);
  }
}
