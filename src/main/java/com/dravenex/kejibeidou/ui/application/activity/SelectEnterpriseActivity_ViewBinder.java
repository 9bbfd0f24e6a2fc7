/*
 * Creates the binding object that fills SelectEnterpriseActivity's list view field when
 * ButterKnife binds that activity; the returned Unbinder later clears the field.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public final class SelectEnterpriseActivity_ViewBinder implements ViewBinder<SelectEnterpriseActivity> {
  @Override public Unbinder bind(Finder finder, SelectEnterpriseActivity target, Object source) {
    return new SelectEnterpriseActivity_ViewBinding<>(target, finder, source);
  }
}
