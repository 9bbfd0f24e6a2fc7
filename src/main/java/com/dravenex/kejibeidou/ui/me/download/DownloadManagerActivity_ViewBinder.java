/*
 * Butter Knife binder: for a DownloadManagerActivity target it builds and returns a
 * DownloadManagerActivity_ViewBinding from the given target, finder and source.
 */
package com.dravenex.kejibeidou.ui.me.download;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DownloadManagerActivity_ViewBinder implements ViewBinder<DownloadManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, DownloadManagerActivity target, Object source) {
    return new DownloadManagerActivity_ViewBinding<>(target, finder, source);
  }
}
