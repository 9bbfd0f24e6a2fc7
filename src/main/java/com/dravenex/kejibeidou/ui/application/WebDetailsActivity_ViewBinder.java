/*
 * Lets ButterKnife bind a WebDetailsActivity: each bind call builds a new
 * WebDetailsActivity_ViewBinding that fills the activity's view fields from source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WebDetailsActivity_ViewBinder implements ViewBinder<WebDetailsActivity> {
  @Override public Unbinder bind(final Finder finder, final WebDetailsActivity target, Object source) {
    return new WebDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
