/*
 * Supplies the Butter Knife binder for ProductManageActivity. bind wraps the target, finder and
 * source in a ProductManageActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProductManageActivity_ViewBinder implements ViewBinder<ProductManageActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductManageActivity target, Object source) {
    return new ProductManageActivity_ViewBinding<>(target, finder, source);
  }
}
