/*
 * Lets ButterKnife bind MyJoiningActivity: bind constructs a binding that fills its views at once
 * and returns it as the Unbinder that undoes this.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJoiningActivity_ViewBinder implements ViewBinder<MyJoiningActivity> {
  @Override public Unbinder bind(Finder finder, MyJoiningActivity target, Object source) {
    return new MyJoiningActivity_ViewBinding<>(target, finder, source);
  }
}
