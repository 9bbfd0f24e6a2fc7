/*
 * Links the activity to its binder: bind builds a ProductManageDetailActivity_ViewBinding for the
 * target and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductManageDetailActivity_ViewBinder implements ViewBinder<ProductManageDetailActivity> {
  @Override public Unbinder bind(Finder finder, ProductManageDetailActivity target, Object source) {
    return new ProductManageDetailActivity_ViewBinding<>(target, finder, source);
  }
}
