/*
 * Creates SelectExpertActivity_ViewBinding from the target activity, finder and source, which
 * ButterKnife uses to bind the activity's views.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectExpertActivity_ViewBinder implements ViewBinder<SelectExpertActivity> {
  @Override public Unbinder bind(Finder finder, SelectExpertActivity target, Object source) {
    return new SelectExpertActivity_ViewBinding<>(target, finder, source);
  }
}
