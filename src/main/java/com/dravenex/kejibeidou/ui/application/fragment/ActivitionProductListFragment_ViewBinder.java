/*
 * Passes the fragment and its view source to ActivitionProductListFragment_ViewBinding, which
 * fills in the list field and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionProductListFragment_ViewBinder implements ViewBinder<ActivitionProductListFragment> {
  @Override public Unbinder bind(Finder finder, ActivitionProductListFragment target, Object source) {
    return new ActivitionProductListFragment_ViewBinding<>(target, finder, source);
  }
}
