/*
 * Finds the pull-to-refresh list by id and stores it in the fragment's lvList field. On unbind it
 * nulls the field; a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SignUpManageFragment_ViewBinding<T extends SignUpManageFragment> implements Unbinder {
  protected T target;

  public SignUpManageFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Throws if the layout lacks this id or the view has another class.
    target.lvList = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvList = null;

    this.target = null;
  }
}
