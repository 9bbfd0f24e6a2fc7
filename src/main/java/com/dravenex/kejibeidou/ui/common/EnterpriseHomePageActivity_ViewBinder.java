/*
 * Gives ButterKnife a factory for EnterpriseHomePageActivity: each bind call returns a new binding
 * that wires the activity's views and click handlers.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterpriseHomePageActivity_ViewBinder implements ViewBinder<EnterpriseHomePageActivity> {
  @Override public Unbinder bind(Finder finder, EnterpriseHomePageActivity target, Object source) {
    return new EnterpriseHomePageActivity_ViewBinding<>(target, finder, source);
  }
}
