/*
 * Creates the view binding for a SearchFriendResultActivity: bind passes the finder, target and
 * source to SearchFriendResultActivity_ViewBinding and returns it for a later unbind.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchFriendResultActivity_ViewBinder implements ViewBinder<SearchFriendResultActivity> {
  @Override
  public Unbinder bind(final Finder finder, final SearchFriendResultActivity target, Object source
  ) {
    return new SearchFriendResultActivity_ViewBinding<>(target, finder, source);
  }
}
