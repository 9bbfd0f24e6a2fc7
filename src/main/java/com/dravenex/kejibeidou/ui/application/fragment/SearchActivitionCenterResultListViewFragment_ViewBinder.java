/*
 * Gives ButterKnife a factory for the search result fragment's view binding.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchActivitionCenterResultListViewFragment_ViewBinder implements ViewBinder<SearchActivitionCenterResultListViewFragment> {
  @Override 
  public Unbinder bind(Finder finder, SearchActivitionCenterResultListViewFragment target, Object source) {
    // Each call returns a separate Unbinder that later clears the fields it filled.
    return new SearchActivitionCenterResultListViewFragment_ViewBinding<>(target, finder, source);
  }
}
