/*
 * ButterKnife uses this factory for ProductManageFragment; its bind method creates the
 * ProductManageFragment_ViewBinding that fills the fragment's views.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ProductManageFragment_ViewBinder implements ViewBinder<ProductManageFragment> {
  @Override public Unbinder bind(Finder finder, ProductManageFragment target, Object source) {
    return new ProductManageFragment_ViewBinding<>(target, finder, source);
  }
}
