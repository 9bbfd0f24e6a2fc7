/*
 * Binds an AllEnterpriseActivity by creating an AllEnterpriseActivity_ViewBinding from the finder
 * and source, and returns that binding as the Unbinder that later releases the views.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllEnterpriseActivity_ViewBinder implements ViewBinder<AllEnterpriseActivity> {
  @Override public Unbinder bind(Finder finder, AllEnterpriseActivity target, Object source) {
    return new AllEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
