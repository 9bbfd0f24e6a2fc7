/*
 * Builds the ButterKnife binding for a WriteGroupNameActivity by creating a
 * WriteGroupNameActivity_ViewBinding for the target and returning it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WriteGroupNameActivity_ViewBinder implements ViewBinder<WriteGroupNameActivity> {
  @Override public Unbinder bind(Finder finder, WriteGroupNameActivity target, Object source) {
    return new WriteGroupNameActivity_ViewBinding<>(target, finder, source);
  }
}
