/*
 * Finds the activity's required views by id, assigns them to its bound fields, and sends clicks on
 * the right title layout to the activity's onClick. The constructor does all of the binding in one
 * pass. unbind reverses it by clearing the fields and the listener, and it may run only once,
 * because a second call finds target null and throws.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class AllEnterpriseActivity_ViewBinding<T extends AllEnterpriseActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from it.
   */
  private View rightlayoutView;

  public AllEnterpriseActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.listView = finder.findRequiredViewAsType(source, R.id.listView_activity_all_experts, "field 'listView'", PullToRefreshListView.class);
    target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_all_experts_surname, "field 'tvSurname'", TextView.class);
    target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_all_experts, "field 'sbvMember'", SideBarView.class);
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    rightlayoutView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession before
    // forwarding to the activity.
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

    target.listView = null;
    target.tvSurname = null;
    target.sbvMember = null;

    rightlayoutView.setOnClickListener(null);
    rightlayoutView = null;

    this.target = null;
  }
}
