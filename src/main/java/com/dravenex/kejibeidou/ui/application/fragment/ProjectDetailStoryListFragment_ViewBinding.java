/*
 * Binds ProjectDetailStoryListFragment's lvStory field to the required ScrollPullToRefreshListView
 * with id id_stickynavlayout_innerscrollview in source, and clears it again on unbind.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;

public class ProjectDetailStoryListFragment_ViewBinding<T extends ProjectDetailStoryListFragment>
    implements Unbinder {
  protected T target;

  public ProjectDetailStoryListFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.lvStory = finder.findRequiredViewAsType(source,
        R.id.id_stickynavlayout_innerscrollview, "field 'lvStory'", ScrollPullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails with IllegalStateException, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvStory = null;

    this.target = null;
  }
}
