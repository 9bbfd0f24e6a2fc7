/*
 * Binds an AllExpertsActivity by creating an AllExpertsActivity_ViewBinding from the finder and
 * source, and returns it as the Unbinder that later releases the views.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllExpertsActivity_ViewBinder implements ViewBinder<AllExpertsActivity> {
  @Override public Unbinder bind(Finder finder, AllExpertsActivity target, Object source) {
    return new AllExpertsActivity_ViewBinding<>(target, finder, source);
  }
}
