/*
 * Hooks AddGroupDetailsActivity into ButterKnife by returning a new
 * AddGroupDetailsActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddGroupDetailsActivity_ViewBinder implements ViewBinder<AddGroupDetailsActivity> {
  @Override public Unbinder bind(Finder finder, AddGroupDetailsActivity target, Object source) {
    return new AddGroupDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
