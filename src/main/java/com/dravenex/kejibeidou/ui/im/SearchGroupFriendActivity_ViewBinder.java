/*
 * Creates the view binding for a SearchGroupFriendActivity: bind passes the finder, target and
 * source to SearchGroupFriendActivity_ViewBinding and returns it.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchGroupFriendActivity_ViewBinder implements ViewBinder<SearchGroupFriendActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SearchGroupFriendActivity target, Object source
  ) {
    return new SearchGroupFriendActivity_ViewBinding<>(target, finder, source);
  }
}
