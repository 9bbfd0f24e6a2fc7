package com.dravenex.kejibeidou.ui.common;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Builds the binding of MyHomePageActivity's views and clicks (butterknife looks this class up by name).
 */
public final class MyHomePageActivity_ViewBinder implements ViewBinder<MyHomePageActivity> {
  /**
   * Returns a new binding on every call; the caller keeps it to unbind later.
   */
  @Override public Unbinder bind(Finder finder, MyHomePageActivity target, Object source) {
    return new MyHomePageActivity_ViewBinding<>(target, finder, source);
  }
}
