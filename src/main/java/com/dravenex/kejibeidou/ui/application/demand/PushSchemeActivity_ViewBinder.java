/*
 * Links PushSchemeActivity to ButterKnife by returning a new PushSchemeActivity_ViewBinding built
 * from the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PushSchemeActivity_ViewBinder implements ViewBinder<PushSchemeActivity> {
  @Override public Unbinder bind(Finder finder, PushSchemeActivity target, Object source) {
    return new PushSchemeActivity_ViewBinding<>(target, finder, source);
  }
}
