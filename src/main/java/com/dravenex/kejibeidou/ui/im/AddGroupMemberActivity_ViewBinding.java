/*
 * Wires AddGroupMemberActivity to its layout. The constructor looks up each required view in
 * source and stores it in the matching target field. It sends list item clicks to onItemClick, and
 * clicks on the confirm button and the back layout to onClick. It keeps the three views that carry
 * listeners so that unbind can detach them and then clear the target fields; unbind may run only
 * once.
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

public class AddGroupMemberActivity_ViewBinding<T extends AddGroupMemberActivity> implements Unbinder {
  protected T target;

  private View viewLvMemberList;

  private View viewBtnConfirm;

  private View viewLeftlayout;

  public AddGroupMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the description names the field and method
    // that need the view for the error message.
    view = finder.findRequiredView(source, R.id.lv_add_delete_list, "field 'lvMemberList' and method 'onItemClick'");
    target.lvMemberList = finder.castView(view, R.id.lv_add_delete_list, "field 'lvMemberList'", ListView.class);
    viewLvMemberList = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_member_surname, "field 'tvSurname'", TextView.class);
    target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_member, "field 'sbvMember'", SideBarView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_add_delete_selected_num, "field 'tvCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_add_delete_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_add_delete_confirm, "field 'btnConfirm'", Button.class);
    viewBtnConfirm = view;
    // DebouncingOnClickListener lets one click through at a time and drops rapid repeats before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back layout has no field; it only shares target.onClick, which tells the two views apart
    // by id.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    viewLeftlayout = view;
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
    // target is set to null at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMemberList = null;
    target.tvSurname = null;
    target.sbvMember = null;
    target.tvCount = null;
    target.btnConfirm = null;

    ((AdapterView<?>) viewLvMemberList).setOnItemClickListener(null);
    viewLvMemberList = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewLeftlayout.setOnClickListener(null);
    viewLeftlayout = null;

    this.target = null;
  }
}
