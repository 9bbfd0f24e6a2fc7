/*
 * Gives Butter Knife a MyDemandFragment_ViewBinding that wires the fragment's two bound views from
 * the given source.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyDemandFragment_ViewBinder
    implements ViewBinder<MyDemandFragment> {
  @Override
  public Unbinder bind(Finder finder, MyDemandFragment target, Object source) {
    return new MyDemandFragment_ViewBinding<>(target, finder, source);
  }
}
