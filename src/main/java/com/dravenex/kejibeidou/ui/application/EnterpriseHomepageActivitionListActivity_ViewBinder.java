/*
 * Binds EnterpriseHomepageActivitionListActivity's views by returning a new
 * EnterpriseHomepageActivitionListActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseHomepageActivitionListActivity_ViewBinder implements ViewBinder<EnterpriseHomepageActivitionListActivity> {
  @Override
  public Unbinder bind(Finder finder, EnterpriseHomepageActivitionListActivity target, Object source) {
    return new EnterpriseHomepageActivitionListActivity_ViewBinding<>(target, finder, source);
  }
}
