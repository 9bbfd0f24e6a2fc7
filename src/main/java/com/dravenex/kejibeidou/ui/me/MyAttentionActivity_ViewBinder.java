/*
 * Builds a MyAttentionActivity_ViewBinding for the given target, finder and source and returns it
 * as the Unbinder for those bindings.
 */
package com.dravenex.kejibeidou.ui.me;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyAttentionActivity_ViewBinder implements ViewBinder<MyAttentionActivity> {
  @Override
  public Unbinder bind(Finder finder, MyAttentionActivity target, Object source) {
    return new MyAttentionActivity_ViewBinding<>(target, finder, source);
  }
}
