/*
 * Lets ButterKnife bind a MySettingActivity: bind returns a new MySettingActivity_ViewBinding as
 * the Unbinder the caller keeps for later release.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MySettingActivity_ViewBinder implements ViewBinder<MySettingActivity> {
  @Override public Unbinder bind(Finder finder, MySettingActivity target, Object source) {
    return new MySettingActivity_ViewBinding<>(target, finder, source);
  }
}
