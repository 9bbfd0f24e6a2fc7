/*
 * Sets the fragment's PullToRefreshListView field by looking up its id in source, and throws if
 * the view is missing or of another type. unbind nulls that field and then the stored target, so
 * calling unbind a second time throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class OpenCreationLatestListFragment_ViewBinding<T extends OpenCreationLatestListFragment>
    implements Unbinder {
  protected T target;

  public OpenCreationLatestListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.idStickynavlayoutInnerscrollview = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idStickynavlayoutInnerscrollview = null;

    this.target = null;
  }
}
