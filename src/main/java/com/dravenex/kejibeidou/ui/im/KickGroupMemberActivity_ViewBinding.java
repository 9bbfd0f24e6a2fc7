/*
 * Looks up KickGroupMemberActivity's views in the source, assigns them to its fields, and routes
 * list item clicks to onItemClick and clicks on the confirm button and leftlayout to onClick.
 * unbind clears every field and listener it set.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;

public class KickGroupMemberActivity_ViewBinding<T extends KickGroupMemberActivity> implements Unbinder {
  protected T target;

  /**
   * These view references are kept only so unbind can remove their listeners.
   */
  private View lvMemberListView;

  private View confirmView;

  private View leftLayoutView;

  public KickGroupMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredView throws if the id is missing from the source, so the layout must contain
    // every bound id.
    View lvMemberListView = finder.findRequiredView(source, R.id.lv_add_delete_list, "field 'lvMemberList' and method 'onItemClick'");
    target.lvMemberList = finder.castView(lvMemberListView,
        R.id.lv_add_delete_list, "field 'lvMemberList'", ListView.class);
    this.lvMemberListView = lvMemberListView;
    ((AdapterView<?>) lvMemberListView).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_member_surname, "field 'tvSurname'", TextView.class);
    target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_member, "field 'sbvMember'", SideBarView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_add_delete_selected_num, "field 'tvCount'", TextView.class);
    View confirmView = finder.findRequiredView(source, R.id.btn_add_delete_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(confirmView,R.id.btn_add_delete_confirm, "field 'btnConfirm'", Button.class);
    this.confirmView = confirmView;
    // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a double
    // tap does not call onClick twice.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });

    // leftlayout has no field in the activity; only its click listener is bound here.
    View leftView = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    leftLayoutView = leftView;
    leftView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMemberList = null;
    target.tvSurname = null;
    target.sbvMember = null;
    target.tvCount = null;
    target.btnConfirm = null;

    ((AdapterView<?>) lvMemberListView).setOnItemClickListener(null);
    lvMemberListView = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;
    // Clearing target makes any later unbind call fail the check above.
    this.target = null;
  }
}
