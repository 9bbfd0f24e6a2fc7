/*
 * bind builds a MeOfActivitionActivity_ViewBinding, which looks up the views and wires the clicks
 * at once, and returns it so the caller can unbind later.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MeOfActivitionActivity_ViewBinder implements ViewBinder<MeOfActivitionActivity> {
  @Override public Unbinder bind(Finder finder, MeOfActivitionActivity target, Object source) {
    return new MeOfActivitionActivity_ViewBinding<>(target, finder, source);
  }
}
