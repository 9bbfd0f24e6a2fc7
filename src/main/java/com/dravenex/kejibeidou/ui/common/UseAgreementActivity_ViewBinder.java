/*
 * ButterKnife ViewBinder for UseAgreementActivity; bind returns a new
 * UseAgreementActivity_ViewBinding for the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class UseAgreementActivity_ViewBinder implements ViewBinder<UseAgreementActivity> {
  @Override public Unbinder bind(Finder finder, UseAgreementActivity target, Object source) {
    return new UseAgreementActivity_ViewBinding<>(target, finder, source);
  }
}
