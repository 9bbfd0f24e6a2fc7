/*
 * Implements the Butter Knife ViewBinder for CurrentAndAddressActivity by passing the target,
 * finder and source to a new CurrentAndAddressActivity_ViewBinding, which is returned as the
 * Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CurrentAndAddressActivity_ViewBinder implements ViewBinder<CurrentAndAddressActivity> {
  @Override
  public Unbinder bind(Finder finder, CurrentAndAddressActivity target, Object source) {
    return new CurrentAndAddressActivity_ViewBinding<>(target, finder, source);
  }
}
