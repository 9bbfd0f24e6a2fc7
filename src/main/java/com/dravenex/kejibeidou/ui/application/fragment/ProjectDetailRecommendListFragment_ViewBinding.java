/*
 * Binds and unbinds the single list view of a ProjectDetailRecommendListFragment for ButterKnife.
 * The constructor looks up the required view in source, stores it in the target's field and keeps
 * the target so unbind can null that field later. unbind works once; a second call throws because
 * target is already cleared.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;

public class ProjectDetailRecommendListFragment_ViewBinding<T extends ProjectDetailRecommendListFragment> implements Unbinder {
  protected T target;

  public ProjectDetailRecommendListFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.idStickynavlayoutInnerscrollview = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_innerscrollview, "field 'idStickynavlayoutInnerscrollview'", ScrollPullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.idStickynavlayoutInnerscrollview = null;

    this.target = null;
  }
}
