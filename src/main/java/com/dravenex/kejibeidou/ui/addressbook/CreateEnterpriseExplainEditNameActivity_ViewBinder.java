/*
 * ButterKnife calls this factory to bind the activity; it only wraps the target, finder and source
 * in a new CreateEnterpriseExplainEditNameActivity_ViewBinding.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CreateEnterpriseExplainEditNameActivity_ViewBinder implements ViewBinder<CreateEnterpriseExplainEditNameActivity> {
  @Override
  public Unbinder bind(Finder finder, CreateEnterpriseExplainEditNameActivity target, Object source) {
    return new CreateEnterpriseExplainEditNameActivity_ViewBinding<>(target, finder, source);
  }
}
