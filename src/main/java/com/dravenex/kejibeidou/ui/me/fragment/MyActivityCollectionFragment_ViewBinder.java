/*
 * ButterKnife entry point that creates a MyActivityCollectionFragment_ViewBinding for a target
 * fragment and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyActivityCollectionFragment_ViewBinder implements ViewBinder<MyActivityCollectionFragment> {
  @Override
  public Unbinder bind(Finder finder, MyActivityCollectionFragment target, Object source) {
    return new MyActivityCollectionFragment_ViewBinding<>(target, finder, source);
  }
}
