/*
 * Factory that ButterKnife uses for MyGroupActivity; bind just constructs a
 * MyGroupActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyGroupActivity_ViewBinder implements ViewBinder<MyGroupActivity> {
  @Override public Unbinder bind(Finder finder, MyGroupActivity target, Object source) {
    return new MyGroupActivity_ViewBinding<>(target, finder, source);
  }
}
