/*
 * Gives ButterKnife a factory for the open innovation result fragment's view binding.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchOpenInnovationResultListViewFragment_ViewBinder implements ViewBinder<SearchOpenInnovationResultListViewFragment> {
  @Override 
  public Unbinder bind(Finder finder, SearchOpenInnovationResultListViewFragment target, Object source) {
    // Each call returns a separate Unbinder that later clears the fields it filled.
    return new SearchOpenInnovationResultListViewFragment_ViewBinding<>(target, finder, source);
  }
}
