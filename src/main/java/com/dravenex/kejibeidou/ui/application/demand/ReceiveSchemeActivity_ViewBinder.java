/*
 * Creates the view binding for a ReceiveSchemeActivity by handing the target, finder and source to
 * ReceiveSchemeActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReceiveSchemeActivity_ViewBinder implements ViewBinder<ReceiveSchemeActivity> {
  @Override public Unbinder bind(Finder finder, ReceiveSchemeActivity target, Object source) {
    return new ReceiveSchemeActivity_ViewBinding<>(target, finder, source);
  }
}
