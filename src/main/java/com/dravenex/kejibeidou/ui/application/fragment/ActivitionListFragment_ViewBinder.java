/*
 * Creates the binding object that fills ActivitionListFragment's list view field from a source,
 * and returns it as the fragment's Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionListFragment_ViewBinder implements ViewBinder<ActivitionListFragment> {
  @Override public Unbinder bind(Finder finder, ActivitionListFragment target, Object source) {
    return new ActivitionListFragment_ViewBinding<>(target, finder, source);
  }
}
