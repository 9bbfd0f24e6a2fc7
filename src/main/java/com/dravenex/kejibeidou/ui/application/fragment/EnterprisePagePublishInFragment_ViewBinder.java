/*
 * Connects the fragment to ButterKnife: bind passes the target, finder and source to
 * EnterprisePagePublishInFragment_ViewBinding and returns that object as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EnterprisePagePublishInFragment_ViewBinder
  implements ViewBinder<EnterprisePagePublishInFragment> {
  @Override
  public Unbinder bind(Finder finder, EnterprisePagePublishInFragment target, Object source) {
    return new EnterprisePagePublishInFragment_ViewBinding<>(target, finder, source);
  }
}
