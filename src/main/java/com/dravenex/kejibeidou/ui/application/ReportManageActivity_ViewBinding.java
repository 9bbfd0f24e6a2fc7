/*
 * Wires ReportManageActivity's views and its right title click at bind time, and undoes that on
 * unbind. The constructor looks up each id in the source and stores the views on the activity. The
 * click area gets a debouncing listener that forwards to the activity's onClick, and it is kept so
 * unbind can detach it.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class ReportManageActivity_ViewBinding<T extends ReportManageActivity> implements Unbinder {
  protected T target;

  private View rightlayoutView;

  public ReportManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.line9dp = finder.findRequiredView(source, R.id.line_9dp, "field 'line9dp'");
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tabLayout_activity_manage_of_activition, "field 'tabLayout'", TabLayout.class);
    target.viewPager = finder.findRequiredViewAsType(source, R.id.viewpager_activity_manage_of_activition, "field 'viewPager'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    rightlayoutView = view;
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
    // unbind may run only once; clearing target first makes a second call throw instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.line9dp = null;
    target.tabLayout = null;
    target.viewPager = null;

    // The listener is removed so the click area no longer calls into the released activity.
    rightlayoutView.setOnClickListener(null);
    rightlayoutView = null;
  }
}
