/*
 * Creates the view binding for a SearchGroupResultActivity: bind passes the finder, target and
 * source to SearchGroupResultActivity_ViewBinding and returns it.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGroupResultActivity_ViewBinder implements ViewBinder<SearchGroupResultActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SearchGroupResultActivity target, Object source
  ) {
    return new SearchGroupResultActivity_ViewBinding<>(target, finder, source);
  }
}
