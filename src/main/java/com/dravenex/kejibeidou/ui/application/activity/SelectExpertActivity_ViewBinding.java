/*
 * Finds the confirm button, list, search include and back layout in the activity's content, stores
 * the first three into its fields, and routes clicks on the confirm button and the back layout to
 * the activity's onClick. unbind clears the fields, detaches both listeners and drops the target,
 * so it can run only once.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class SelectExpertActivity_ViewBinding<T extends SelectExpertActivity> implements Unbinder {
  protected T target;

  /**
   * This reference is kept separately so unbind can still detach the listener after the activity's
   * btnConfirm field is cleared.
   */
  private View rightTextBtnView;

  private View leftLayoutView;

  public SelectExpertActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.right_text_btn, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.right_text_btn, "field 'btnConfirm'", TextView.class);
    rightTextBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on confirm triggers
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_select_expert, "field 'listView'", PullToRefreshListView.class);
    target.search = finder.findRequiredView(source, R.id.include_search, "field 'search'");
    // The back layout has no field in the activity; only its click is bound, so this binding holds
    // the only reference to it.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    leftLayoutView = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.listView = null;
    target.search = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    rightTextBtnView.setOnClickListener(null);
    rightTextBtnView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;

    this.target = null;
  }
}
