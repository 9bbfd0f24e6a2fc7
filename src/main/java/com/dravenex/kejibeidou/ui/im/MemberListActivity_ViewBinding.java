/*
 * Binds MemberListActivity's three view fields and its list click handler from a view source, and
 * unbind undoes all of it.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SideBarView;

public class MemberListActivity_ViewBinding<T extends MemberListActivity> implements Unbinder {
  protected T target;

  private View lvMemberListView;

  public MemberListActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A missing list view stops binding here; the text names the field and method that need it.
    view = finder.findRequiredView(source, R.id.lv_member_list, "field 'lvMemberList' and method 'onItemClick'");
    target.lvMemberList = finder.castView(view, R.id.lv_member_list, "field 'lvMemberList'", ListView.class);
    // Kept so unbind can still remove the click listener after the target's field has been set to
    // null.
    lvMemberListView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Forwards each row tap with its arguments unchanged to the activity's onItemClick.
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    target.tvSurname = finder.findRequiredViewAsType(source, R.id.tv_member_surname, "field 'tvSurname'", TextView.class);
    target.sbvMember = finder.findRequiredViewAsType(source, R.id.sbv_member, "field 'sbvMember'", SideBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so a binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvMemberList = null;
    target.tvSurname = null;
    target.sbvMember = null;

    ((AdapterView<?>) lvMemberListView).setOnItemClickListener(null);
    lvMemberListView = null;

    this.target = null;
  }
}
