/*
 * Lets ButterKnife bind a SystemNotifyActivity by creating a SystemNotifyActivity_ViewBinding for
 * the given target and source.
 */
package com.dravenex.kejibeidou.ui.im;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SystemNotifyActivity_ViewBinder implements ViewBinder<SystemNotifyActivity> {
  @Override public Unbinder bind(Finder finder, SystemNotifyActivity target, Object source) {
    return new SystemNotifyActivity_ViewBinding<>(target, finder, source);
  }
}
