/*
 * Gives ButterKnife a binding for InformationListFragment by creating
 * InformationListFragment_ViewBinding, which fills the fragment's list field.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformationListFragment_ViewBinder implements ViewBinder<InformationListFragment> {
  @Override public Unbinder bind(Finder finder, InformationListFragment target, Object source) {
    return new InformationListFragment_ViewBinding<>(target, finder, source);
  }
}
