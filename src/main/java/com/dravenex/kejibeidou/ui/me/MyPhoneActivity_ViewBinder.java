/*
 * Lets ButterKnife bind a MyPhoneActivity: bind returns a new MyPhoneActivity_ViewBinding as the
 * Unbinder used later to release its views.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyPhoneActivity_ViewBinder implements ViewBinder<MyPhoneActivity> {
  @Override public Unbinder bind(Finder finder, MyPhoneActivity target, Object source) {
    return new MyPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
