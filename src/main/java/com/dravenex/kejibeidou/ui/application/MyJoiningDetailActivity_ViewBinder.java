/*
 * Lets ButterKnife bind MyJoiningDetailActivity: bind constructs its binding, which fills the
 * views and wires the button at once, and returns it.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyJoiningDetailActivity_ViewBinder implements ViewBinder<MyJoiningDetailActivity> {
  @Override public Unbinder bind(Finder finder, MyJoiningDetailActivity target, Object source) {
    return new MyJoiningDetailActivity_ViewBinding<>(target, finder, source);
  }
}
