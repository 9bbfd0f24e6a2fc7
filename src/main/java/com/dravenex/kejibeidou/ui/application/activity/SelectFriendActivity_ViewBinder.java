/*
 * Gives ButterKnife a factory for SelectFriendActivity: bind wraps the target, finder and source
 * in a new SelectFriendActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectFriendActivity_ViewBinder implements ViewBinder<SelectFriendActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectFriendActivity target, Object source) {
    return new SelectFriendActivity_ViewBinding<>(target, finder, source);
  }
}
