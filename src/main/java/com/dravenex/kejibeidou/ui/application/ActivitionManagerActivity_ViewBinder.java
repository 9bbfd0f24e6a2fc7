/*
 * Builds the ButterKnife binding for an ActivitionManagerActivity by creating an
 * ActivitionManagerActivity_ViewBinding for the target and returning it as the Unbinder.
 */
package com.dravenex.kejibeidou.ui.application;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActivitionManagerActivity_ViewBinder implements ViewBinder<ActivitionManagerActivity> {
  @Override public Unbinder bind(Finder finder, ActivitionManagerActivity target, Object source) {
    return new ActivitionManagerActivity_ViewBinding<>(target, finder, source);
  }
}
