/*
 * Butter Knife binding for the expert search screen. It fills the etSearch, tvSearchCount and
 * ptlvSearchListview fields from source, and it sends clicks on the search box and cancel view to
 * the activity's onClick. unbind undoes all of this: it clears the fields, removes both listeners
 * and drops target. It can be called only once.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchExpertsResultActivity_ViewBinding<T extends SearchExpertsResultActivity> implements Unbinder {
  protected T target;

  private View etSearchView;

  private View tvCancelView;

  public SearchExpertsResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout, and the description string
    // is used in that error message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // The debouncing listener drops a rapid second click before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchCount = finder.findRequiredViewAsType(source, R.id.tv_search_count, "field 'tvSearchCount'", TextView.class);
    target.ptlvSearchListview = finder.findRequiredViewAsType(source, R.id.ptlv_search_listview, "field 'ptlvSearchListview'", PullToRefreshListView.class);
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
    // target is set to null at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearchCount = null;
    target.ptlvSearchListview = null;

    // The click listeners are removed so the views no longer hold references back to the activity.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    this.target = null;
  }
}
