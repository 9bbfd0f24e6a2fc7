/*
 * Creates the binding object that attaches OpenCreationActivity's annotated view fields and click
 * handlers to the given target.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCreationActivity_ViewBinder implements ViewBinder<OpenCreationActivity> {
  @Override public Unbinder bind(Finder finder, OpenCreationActivity target, Object source) {
    return new OpenCreationActivity_ViewBinding<>(target, finder, source);
  }
}
