/*
 * Hands ButterKnife a ClassifyEditActivity_ViewBinding, which binds the activity's views and click
 * handlers to the given source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ClassifyEditActivity_ViewBinder implements ViewBinder<ClassifyEditActivity> {
  @Override public Unbinder bind(Finder finder, ClassifyEditActivity target, Object source) {
    return new ClassifyEditActivity_ViewBinding<>(target, finder, source);
  }
}
