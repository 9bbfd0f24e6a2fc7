/*
 * Attaches MultiSelectFriendActivity's views and click handlers, and later detaches them. The
 * constructor finds each required view in source and stores it in the target's fields. It hooks
 * the list's item click to onItemClick, and hooks the confirm button and leftlayout to onClick.
 * Those three views are also kept here so that unbind can remove their listeners.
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

public class MultiSelectFriendActivity_ViewBinding<T extends MultiSelectFriendActivity> implements Unbinder
{
  protected T target;

  private View lvMemberListView;
  private View btnConfirmView;
  private View leftLayoutView;

  public MultiSelectFriendActivity_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    View view;
    // findRequiredView fails if the id is not in the layout, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.lv_add_delete_list, "field 'lvMemberList' and method 'onItemClick'");
    target.lvMemberList = finder.castView(view, R.id.lv_add_delete_list, "field 'lvMemberList'", ListView.class);
    lvMemberListView = view;
    ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener()
    {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3)
      {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_member_surname, "field 'tvSurname'", TextView.class);
    target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_member, "field 'sbvMember'", SideBarView.class);
    target.tvCount = finder.findRequiredViewAsType(source, R.id.tv_add_delete_selected_num, "field 'tvCount'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_add_delete_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_add_delete_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a quick double tap on confirm
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    leftLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMemberList = null;
    target.tvSurname = null;
    target.sbvMember = null;
    target.tvCount = null;
    target.btnConfirm = null;

    ((AdapterView<?>)lvMemberListView).setOnItemClickListener(null);
    lvMemberListView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    leftLayoutView.setOnClickListener(null);
    leftLayoutView = null;

    // Clearing target last is what makes any later unbind call fail the null check.
    this.target = null;
  }
}
