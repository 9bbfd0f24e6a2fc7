/*
 * Looks up the required linearLayout_fragment_listView and lv_list views in the source and assigns
 * them to the fragment's linearLayout and listView fields. unbind() nulls both fields and forgets
 * the target.
 */
package com.dravenex.kejibeidou.ui.me.fragment;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

// Generated code from Butter Knife. Do not modify!
public class MyDemandFragment_ViewBinding<T extends MyDemandFragment> implements Unbinder {
  protected T target;

  public MyDemandFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_fragment_listView, "field 'linearLayout'", LinearLayout.class);
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_list, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayout = null;
    target.listView = null;

    this.target = null;
  }
}
