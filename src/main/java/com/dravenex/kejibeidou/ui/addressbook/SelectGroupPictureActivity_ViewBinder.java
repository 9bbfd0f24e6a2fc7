/*
 * Hands ButterKnife a binding for SelectGroupPictureActivity by creating a
 * SelectGroupPictureActivity_ViewBinding over the given finder and source.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectGroupPictureActivity_ViewBinder implements ViewBinder<SelectGroupPictureActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectGroupPictureActivity target, Object source) {
    return new SelectGroupPictureActivity_ViewBinding<>(target, finder, source);
  }
}
