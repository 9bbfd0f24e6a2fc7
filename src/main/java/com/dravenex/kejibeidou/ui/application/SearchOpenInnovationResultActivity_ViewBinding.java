/*
 * Finds the result screen's views in the bound source and stores them in the activity's annotated
 * fields. Clicks on the search box and cancel are routed through a debouncing listener to the
 * activity's onClick. Both clickable views are kept in fields so unbind can detach their
 * listeners, then all fields and the target are cleared.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class SearchOpenInnovationResultActivity_ViewBinding<T extends SearchOpenInnovationResultActivity> implements Unbinder {
  protected T target;

  private View view2131624733;

  private View view2131624735;

  public SearchOpenInnovationResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout, and the description string
    // names the field and method in that failure message.
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131624733 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSearchCount = finder.findRequiredViewAsType(source, R.id.tv_search_count, "field 'tvSearchCount'", TextView.class);
    target.idStickynavlayoutIndicator = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", TabLayout.class);
    target.idStickynavlayoutViewpager = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
    // Cancel has no field on the activity; it is looked up only to attach the click listener.
    view = finder.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2131624735 = view;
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
    // A second unbind throws, because the first one sets target to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.tvSearchCount = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;

    view2131624733.setOnClickListener(null);
    view2131624733 = null;
    view2131624735.setOnClickListener(null);
    view2131624735 = null;

    this.target = null;
  }
}
