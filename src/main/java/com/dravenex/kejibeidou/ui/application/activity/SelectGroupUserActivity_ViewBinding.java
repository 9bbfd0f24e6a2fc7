/*
 * Connects SelectGroupUserActivity's annotated fields and click handler to views found through a
 * Finder, and clears them again on unbind. The constructor looks up the confirm button, stores it
 * in the field, keeps it to detach its listener later, and routes debounced clicks to the
 * activity's onClick; it then binds the list.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SelectGroupUserActivity_ViewBinding<T extends SelectGroupUserActivity> implements Unbinder {
  protected T target;

  private View rightTextBtnView;

  public SelectGroupUserActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id; the message names the field and method
    // that need it.
    view = finder.findRequiredView(source, R.id.right_text_btn, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.right_text_btn, "field 'btnConfirm'", TextView.class);
    rightTextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listView = finder.findRequiredViewAsType(source, R.id.lv_select_expert, "field 'listView'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnConfirm = null;
    target.listView = null;

    // Detaching the listener drops the anonymous handler, which holds a reference to the target.
    rightTextBtnView.setOnClickListener(null);
    rightTextBtnView = null;

    this.target = null;
  }
}
