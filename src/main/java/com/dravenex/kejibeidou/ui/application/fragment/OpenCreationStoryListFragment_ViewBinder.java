/*
 * ButterKnife entry point for the fragment: bind creates a binding that fills the fragment's list
 * view field from the given source.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OpenCreationStoryListFragment_ViewBinder
    implements ViewBinder<OpenCreationStoryListFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenCreationStoryListFragment target, Object source) {
    // The returned Unbinder is what releases the field later.
    return new OpenCreationStoryListFragment_ViewBinding<>(target, finder, source);
  }
}
