/*
 * Creates the binding object that attaches PaperCheckDetailsActivity's annotated view fields and
 * click handlers to the given target.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaperCheckDetailsActivity_ViewBinder implements ViewBinder<PaperCheckDetailsActivity> {
  @Override public Unbinder bind(Finder finder, PaperCheckDetailsActivity target, Object source) {
    return new PaperCheckDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
