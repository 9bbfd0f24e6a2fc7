/*
 * Hands Butter Knife a MyCollectionFragment_ViewBinding that wires the fragment's bound view for
 * the given source.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyCollectionFragment_ViewBinder
    implements ViewBinder<MyCollectionFragment> {
  @Override
  public Unbinder bind(Finder finder, MyCollectionFragment target, Object source) {
    return new MyCollectionFragment_ViewBinding<>(target, finder, source);
  }
}
