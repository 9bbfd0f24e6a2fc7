/*
 * Gives ButterKnife a factory that binds a CustomizedFormActivity by creating its ViewBinding for
 * the given source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CustomizedFormActivity_ViewBinder implements ViewBinder<CustomizedFormActivity> {
  @Override public Unbinder bind(Finder finder, CustomizedFormActivity target, Object source) {
    return new CustomizedFormActivity_ViewBinding<>(target, finder, source);
  }
}
