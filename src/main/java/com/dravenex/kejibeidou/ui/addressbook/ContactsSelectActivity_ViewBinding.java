/*
 * Connects ContactsSelectActivity's view fields and click handlers. The constructor finds each
 * required view in source, assigns it to target and attaches click listeners, and unbind undoes
 * all of this. The layout must already be set when it runs, because a required view that cannot be
 * found makes the finder fail.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClickCommonItemView;
import com.dravenex.kejibeidou.view.NoScrollListView;

public class ContactsSelectActivity_ViewBinding<T extends ContactsSelectActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the two clickable rows so that unbind can remove their listeners after clearing the
   * target's fields.
   */
  private View view2131624261;

  private View view2131624262;

  public ContactsSelectActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rlIncludeSearch = finder.findRequiredViewAsType(source, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.cciv_contacts_select_phone, "field 'ccivContactsSelectPhone' and method 'onClick'");
    target.ccivContactsSelectPhone = finder.castView(view, R.id.cciv_contacts_select_phone, "field 'ccivContactsSelectPhone'", ClickCommonItemView.class);
    view2131624261 = view;
    // The listener filters out rapid repeat clicks, then passes the click to the activity's
    // onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cciv_contacts_select_friend, "field 'ccivContactsSelectFriend' and method 'onClick'");
    target.ccivContactsSelectFriend = finder.castView(view, R.id.cciv_contacts_select_friend, "field 'ccivContactsSelectFriend'", ClickCommonItemView.class);
    view2131624262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The group list gets no click listener here; its item clicks are set in the activity's
    // setListener.
    target.ccivContactsSelectGroup = finder.findRequiredViewAsType(source, R.id.cciv_contacts_select_group, "field 'ccivContactsSelectGroup'", NoScrollListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlIncludeSearch = null;
    target.ccivContactsSelectPhone = null;
    target.ccivContactsSelectFriend = null;
    target.ccivContactsSelectGroup = null;

    view2131624261.setOnClickListener(null);
    view2131624261 = null;
    view2131624262.setOnClickListener(null);
    view2131624262 = null;

    this.target = null;
  }
}
