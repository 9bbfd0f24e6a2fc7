/*
 * Hands Butter Knife the binding for MyInfoActivity: a MyInfoActivity_ViewBinding built from the
 * target activity, the finder and the source, returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class MyInfoActivity_ViewBinder implements ViewBinder<com.dravenex.kejibeidou.ui.me.MyInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, com.dravenex.kejibeidou.ui.me.MyInfoActivity target,
      Object source) {
    return new MyInfoActivity_ViewBinding<>(target, finder, source);
  }
}
