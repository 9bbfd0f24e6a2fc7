/*
 * Supplies the Butter Knife binder for ProductDetailsActivity. bind wraps the target, finder and
 * source in a ProductDetailsActivity_ViewBinding and returns it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ProductDetailsActivity_ViewBinder implements ViewBinder<ProductDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, ProductDetailsActivity target, Object source) {
    return new ProductDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
