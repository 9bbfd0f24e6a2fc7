/*
 * Gives ButterKnife the binding for CreateEnterpriseAccomplishActivity by wrapping target, finder
 * and source in its ViewBinding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateEnterpriseAccomplishActivity_ViewBinder implements ViewBinder<CreateEnterpriseAccomplishActivity> {
  @Override public Unbinder bind(Finder finder, CreateEnterpriseAccomplishActivity target, Object source) {
    return new CreateEnterpriseAccomplishActivity_ViewBinding<>(target, finder, source);
  }
}
