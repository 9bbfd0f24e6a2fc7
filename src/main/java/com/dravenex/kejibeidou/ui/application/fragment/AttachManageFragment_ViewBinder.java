/*
 * Passes the fragment and its view source to AttachManageFragment_ViewBinding, which binds the
 * list field and is returned as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AttachManageFragment_ViewBinder implements ViewBinder<AttachManageFragment> {
  @Override public Unbinder bind(Finder finder, AttachManageFragment target, Object source) {
    return new AttachManageFragment_ViewBinding<>(target, finder, source);
  }
}
