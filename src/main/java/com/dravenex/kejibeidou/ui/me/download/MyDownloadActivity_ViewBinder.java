/*
 * Butter Knife binder: for a MyDownloadActivity target it builds and returns a
 * MyDownloadActivity_ViewBinding from the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.me.download;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyDownloadActivity_ViewBinder implements ViewBinder<MyDownloadActivity> {
  @Override
  public Unbinder bind(Finder finder, MyDownloadActivity target, Object source) {
    return new MyDownloadActivity_ViewBinding<>(target, finder, source);
  }
}
