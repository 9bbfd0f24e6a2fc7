/*
 * ButterKnife entry point for MyJoiningFragment: bind creates a MyJoiningFragment_ViewBinding that
 * fills the fragment's listView from the source.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJoiningFragment_ViewBinder implements ViewBinder<MyJoiningFragment> {
  @Override
  public Unbinder bind(Finder finder, MyJoiningFragment target, Object source) {
    return new MyJoiningFragment_ViewBinding<>(target, finder, source);
  }
}
