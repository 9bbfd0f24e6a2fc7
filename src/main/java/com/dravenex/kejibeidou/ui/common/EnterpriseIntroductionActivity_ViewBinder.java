/*
 * Gives ButterKnife a factory for EnterpriseIntroductionActivity: each bind call returns a new
 * binding that fills the activity's wvContent field.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseIntroductionActivity_ViewBinder implements ViewBinder<EnterpriseIntroductionActivity> {
  @Override public Unbinder bind(Finder finder, EnterpriseIntroductionActivity target, Object source) {
    return new EnterpriseIntroductionActivity_ViewBinding<>(target, finder, source);
  }
}
