/*
 * Lets ButterKnife bind a MyOpinionActivity: bind returns a new MyOpinionActivity_ViewBinding as
 * the Unbinder the caller keeps to release the views later.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyOpinionActivity_ViewBinder implements ViewBinder<MyOpinionActivity> {
  @Override public Unbinder bind(Finder finder, MyOpinionActivity target, Object source) {
    return new MyOpinionActivity_ViewBinding<>(target, finder, source);
  }
}
