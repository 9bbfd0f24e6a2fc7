/*
 * Builds a MeActivity_ViewBinding for the given target, finder and source and returns it as the
 * Unbinder for those bindings.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeActivity_ViewBinder implements ViewBinder<MeActivity> {
  @Override public Unbinder bind(Finder finder, MeActivity target, Object source) {
    return new MeActivity_ViewBinding<>(target, finder, source);
  }
}
