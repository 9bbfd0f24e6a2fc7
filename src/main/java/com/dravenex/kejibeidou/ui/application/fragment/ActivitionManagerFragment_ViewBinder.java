/*
 * Creates the binding object that fills ActivitionManagerFragment's list view field from a source,
 * and returns it as the fragment's Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionManagerFragment_ViewBinder implements ViewBinder<ActivitionManagerFragment> {
  @Override public Unbinder bind(Finder finder, ActivitionManagerFragment target, Object source) {
    return new ActivitionManagerFragment_ViewBinding<>(target, finder, source);
  }
}
