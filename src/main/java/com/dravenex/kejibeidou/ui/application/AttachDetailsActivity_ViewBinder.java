/*
 * Lets ButterKnife bind this activity by building its view binding from the given finder and
 * source; the returned Unbinder releases it.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttachDetailsActivity_ViewBinder implements ViewBinder<AttachDetailsActivity> {
  @Override public Unbinder bind(Finder finder, AttachDetailsActivity target, Object source) {
    return new AttachDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
