/*
 * Butter Knife factory for the news search screen: bind creates a
 * SearchInformationResultActivity_ViewBinding that finds views in source and injects them into
 * target.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchInformationResultActivity_ViewBinder implements ViewBinder<SearchInformationResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchInformationResultActivity target, Object source) {
    return new SearchInformationResultActivity_ViewBinding<>(target, finder, source);
  }
}
