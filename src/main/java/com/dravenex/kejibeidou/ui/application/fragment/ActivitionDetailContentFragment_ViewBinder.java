/*
 * ButterKnife ViewBinder for ActivitionDetailContentFragment; bind creates the binding that
 * assigns the fragment's RichEditor field and later clears it.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionDetailContentFragment_ViewBinder implements ViewBinder<ActivitionDetailContentFragment> {
  @Override public Unbinder bind(Finder finder, ActivitionDetailContentFragment target, Object source) {
    return new ActivitionDetailContentFragment_ViewBinding<>(target, finder, source);
  }
}
