/*
 * Connects ButterKnife to CompanyRecommendActivity: bind passes target, finder and source to a new
 * CompanyRecommendActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyRecommendActivity_ViewBinder implements ViewBinder<CompanyRecommendActivity> {
  @Override public Unbinder bind(Finder finder, CompanyRecommendActivity target, Object source) {
    return new CompanyRecommendActivity_ViewBinding<>(target, finder, source);
  }
}
