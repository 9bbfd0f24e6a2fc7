/*
 * Builds an AddStorySlelctProjectListActivity_ViewBinding for the given target and source and
 * returns it as the Unbinder that is used later to clear that binding.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddStorySlelctProjectListActivity_ViewBinder implements ViewBinder<AddStorySlelctProjectListActivity> {
  @Override
  public Unbinder bind(Finder finder, AddStorySlelctProjectListActivity target, Object source) {
    return new AddStorySlelctProjectListActivity_ViewBinding<>(target, finder, source);
  }
}
