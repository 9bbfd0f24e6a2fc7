/*
 * Creates the ButterKnife binding for HotCreationActivity by passing finder, target and source to
 * HotCreationActivity_ViewBinding, and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class HotCreationActivity_ViewBinder implements ViewBinder<HotCreationActivity> {
  @Override
  public Unbinder bind(Finder finder, HotCreationActivity target, Object source) {
    return new HotCreationActivity_ViewBinding<>(target, finder, source);
  }
}
