/*
 * ButterKnife ViewBinder for ActivitionCommentListFragment; bind returns a binding object that
 * fills the fragment's list field and can later clear it.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionCommentListFragment_ViewBinder implements ViewBinder<ActivitionCommentListFragment> {
  @Override public Unbinder bind(Finder finder, ActivitionCommentListFragment target, Object source) {
    return new ActivitionCommentListFragment_ViewBinding<>(target, finder, source);
  }
}
