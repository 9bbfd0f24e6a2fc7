/*
 * Gives ButterKnife a factory that binds a CompanyPublishNewsListActivity by creating its
 * ViewBinding for the given source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CompanyPublishNewsListActivity_ViewBinder implements ViewBinder<CompanyPublishNewsListActivity> {
  @Override public Unbinder bind(Finder finder, CompanyPublishNewsListActivity target, Object source) {
    return new CompanyPublishNewsListActivity_ViewBinding<>(target, finder, source);
  }
}
