/*
 * Binds an ApplicationActivity by creating an ApplicationActivity_ViewBinding from the finder and
 * source, and returns it as the Unbinder that later releases the views.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ApplicationActivity_ViewBinder implements ViewBinder<ApplicationActivity> {
  @Override public Unbinder bind(Finder finder, ApplicationActivity target, Object source) {
    return new ApplicationActivity_ViewBinding<>(target, finder, source);
  }
}
