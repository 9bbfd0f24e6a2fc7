/*
 * Binds TextEditActivity's views by returning a new TextEditActivity_ViewBinding for the target,
 * finder and source, which acts as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TextEditActivity_ViewBinder implements ViewBinder<TextEditActivity> {
  @Override public Unbinder bind(Finder finder, TextEditActivity target, Object source) {
    return new TextEditActivity_ViewBinding<>(target, finder, source);
  }
}
