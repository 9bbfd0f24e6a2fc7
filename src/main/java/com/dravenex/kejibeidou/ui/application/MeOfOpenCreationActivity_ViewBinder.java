/*
 * bind constructs a MeOfOpenCreationActivity_ViewBinding for the target and returns it as that
 * target's Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeOfOpenCreationActivity_ViewBinder implements ViewBinder<MeOfOpenCreationActivity> {
  @Override public Unbinder bind(Finder finder, MeOfOpenCreationActivity target, Object source) {
    return new MeOfOpenCreationActivity_ViewBinding<>(target, finder, source);
  }
}
