/*
 * Butter Knife factory for the expert search screen: bind creates a
 * SearchExpertsResultActivity_ViewBinding that finds views in source and injects them into target.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchExpertsResultActivity_ViewBinder implements ViewBinder<SearchExpertsResultActivity> {
  @Override
  public Unbinder bind(Finder finder, SearchExpertsResultActivity target, Object source) {
    return new SearchExpertsResultActivity_ViewBinding<>(target, finder, source);
  }
}
