/*
 * Gives ButterKnife a factory for FansListActivity: each bind call returns a new binding that
 * fills the activity's list field.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FansListActivity_ViewBinder implements ViewBinder<FansListActivity> {
  @Override public Unbinder bind(Finder finder, FansListActivity target, Object source) {
    return new FansListActivity_ViewBinding<>(target, finder, source);
  }
}
