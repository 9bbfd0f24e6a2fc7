/*
 * Lets ButterKnife bind a MyFriendActivity by creating a MyFriendActivity_ViewBinding for the
 * given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyFriendActivity_ViewBinder implements ViewBinder<MyFriendActivity> {
  @Override public Unbinder bind(Finder finder, MyFriendActivity target, Object source) {
    return new MyFriendActivity_ViewBinding<>(target, finder, source);
  }
}
