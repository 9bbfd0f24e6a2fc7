/*
 * Hands ButterKnife a SearchAllSingleActivity_ViewBinding built from the target activity, finder
 * and source; that object does the view lookups and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllSingleActivity_ViewBinder implements ViewBinder<SearchAllSingleActivity> {
  @Override public Unbinder bind(Finder finder, SearchAllSingleActivity target, Object source) {
    return new SearchAllSingleActivity_ViewBinding<>(target, finder, source);
  }
}
