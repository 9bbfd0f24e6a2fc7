/*
 * Gives ButterKnife the binding for CreateEnterpriseExplainActivity by wrapping target, finder and
 * source in its ViewBinding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateEnterpriseExplainActivity_ViewBinder implements ViewBinder<CreateEnterpriseExplainActivity> {
  @Override public Unbinder bind(Finder finder, CreateEnterpriseExplainActivity target, Object source) {
    return new CreateEnterpriseExplainActivity_ViewBinding<>(target, finder, source);
  }
}
