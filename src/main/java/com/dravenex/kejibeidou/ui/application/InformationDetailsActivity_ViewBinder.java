/*
 * Hands ButterKnife's bind request for InformationDetailsActivity to a new
 * InformationDetailsActivity_ViewBinding built from the target, finder and source.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationDetailsActivity_ViewBinder implements ViewBinder<InformationDetailsActivity> {
  @Override public Unbinder bind(Finder finder, InformationDetailsActivity target, Object source) {
    return new InformationDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
