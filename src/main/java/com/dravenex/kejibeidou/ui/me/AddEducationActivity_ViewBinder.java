/*
 * Binds an AddEducationActivity by creating its view binding from the finder and source; the
 * returned Unbinder releases those bindings.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AddEducationActivity_ViewBinder implements ViewBinder<AddEducationActivity> {
  @Override public Unbinder bind(Finder finder, AddEducationActivity target, Object source) {
    return new AddEducationActivity_ViewBinding<>(target, finder, source);
  }
}
