/*
 * Gives ButterKnife a factory for SelectGroupUserActivity: bind wraps the target, finder and
 * source in a new SelectGroupUserActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupUserActivity_ViewBinder implements ViewBinder<SelectGroupUserActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupUserActivity target, Object source) {
    return new SelectGroupUserActivity_ViewBinding<>(target, finder, source);
  }
}
