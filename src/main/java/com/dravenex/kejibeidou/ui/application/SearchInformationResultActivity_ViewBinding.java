/*
 * Butter Knife binding for the news search screen. It fills etSearch, tvSearchCount,
 * ptlvSearchListview and nodvSearchNoDataView from source, and it sends clicks on the search box
 * and cancel view to the activity's onClick. unbind reverses this: it sets the four fields to
 * null, removes both click listeners and drops target. A second unbind call throws. The fields
 * must be bound before the activity's initData runs, because that method uses them directly.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchInformationResultActivity_ViewBinding<T extends SearchInformationResultActivity> implements Unbinder {
  protected T target;

  private View etSearchView;

  private View tvCancelView;

  public SearchInformationResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string is used in that
    // error message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // Rapid repeated clicks are dropped by the debouncing listener before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchCount = finder.findRequiredViewAsType(source, R.id.tv_search_count, "field 'tvSearchCount'", TextView.class);
    target.ptlvSearchListview = finder.findRequiredViewAsType(source, R.id.ptlv_search_listview, "field 'ptlvSearchListview'", PullToRefreshListView.class);
    // The empty view is bound from the layout here, unlike the expert screen, which creates its
    // empty view in code.
    target.nodvSearchNoDataView = finder.findRequiredViewAsType(source, R.id.nodv_search_no_data_view, "field 'nodvSearchNoDataView'", NoDataView.class);
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end, so this check rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearchCount = null;
    target.ptlvSearchListview = null;
    target.nodvSearchNoDataView = null;

    // Removing the listeners stops the views from keeping the activity reachable after unbinding.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
