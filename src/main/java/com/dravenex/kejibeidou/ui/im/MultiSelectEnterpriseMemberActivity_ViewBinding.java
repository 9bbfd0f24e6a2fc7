/*
 * Looks up the activity's required views and stores them in its annotated fields. It also forwards
 * item clicks on the list to onItemClick, and clicks on the confirm button and leftlayout to
 * onClick. The three private view fields keep the views that carry listeners, so unbind can detach
 * those listeners after clearing the target's fields.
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

public class MultiSelectEnterpriseMemberActivity_ViewBinding<T extends MultiSelectEnterpriseMemberActivity> implements Unbinder {
  protected T target;

  private View view2131624109;

  private View view2131624113;

  private View view2131624075;

  public MultiSelectEnterpriseMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout lacks the id, and its message names the field and
    // method that needed it.
    view = finder.findRequiredView(source, R.id.lv_add_delete_list, "field 'lvMemberList' and method 'onItemClick'");
    target.lvMemberList = finder.castView(view, R.id.lv_add_delete_list, "field 'lvMemberList'", ListView.class);
    view2131624109 = view;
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
    view2131624113 = view;
    // Clicks pass through DebouncingOnClickListener, which drops rapid repeated clicks before
    // calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view2131624075 = view;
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
    // A second call throws, because the end of unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMemberList = null;
    target.tvSurname = null;
    target.sbvMember = null;
    target.tvCount = null;
    target.btnConfirm = null;

    ((AdapterView<?>) view2131624109).setOnItemClickListener(null);
    view2131624109 = null;
    view2131624113.setOnClickListener(null);
    view2131624113 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;

    this.target = null;
  }
}
