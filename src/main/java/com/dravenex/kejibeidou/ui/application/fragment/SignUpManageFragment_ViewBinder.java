/*
 * Gives ButterKnife a factory for this fragment's view binding; each bind call returns a new
 * binding that fills the list field.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SignUpManageFragment_ViewBinder implements ViewBinder<SignUpManageFragment> {
  @Override 
  public Unbinder bind(Finder finder, SignUpManageFragment target, Object source) {
    return new SignUpManageFragment_ViewBinding<>(target, finder, source);
  }
}
