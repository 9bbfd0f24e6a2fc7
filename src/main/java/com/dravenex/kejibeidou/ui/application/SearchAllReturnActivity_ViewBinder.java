/*
 * Lets ButterKnife bind SearchAllReturnActivity: bind creates a
 * SearchAllReturnActivity_ViewBinding that connects the activity's annotated views and click
 * handlers from the given source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllReturnActivity_ViewBinder implements ViewBinder<SearchAllReturnActivity> {
  @Override public Unbinder bind(Finder finder, SearchAllReturnActivity target, Object source) {
    return new SearchAllReturnActivity_ViewBinding<>(target, finder, source);
  }
}
