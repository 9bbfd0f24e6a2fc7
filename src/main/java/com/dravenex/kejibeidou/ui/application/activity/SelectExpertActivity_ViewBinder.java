/*
 * Creates the binding object for SelectExpertActivity when ButterKnife binds it; the returned
 * Unbinder undoes those bindings.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class SelectExpertActivity_ViewBinder implements ViewBinder<SelectExpertActivity> {
  @Override public Unbinder bind(Finder finder, SelectExpertActivity target, Object source) {
    return new SelectExpertActivity_ViewBinding<>(target, finder, source);
  }
}
