/*
 * Binds InviteExpertActivity's views for ButterKnife and routes clicks on the three pickers, the
 * send button and the back layout to its single onClick. The constructor finds each required id in
 * source and casts the view wherever the activity keeps a field. It also stores every clicked view
 * privately. unbind nulls the activity's fields, detaches those five listeners and drops target,
 * and throws if called again.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;

public class InviteExpertActivity_ViewBinding<T extends InviteExpertActivity> implements Unbinder {
  protected T target;

  /**
   * Each clicked view is kept only so unbind can detach its listener.
   */
  private View view2131624146;

  private View view2131624791;

  private View view2131624789;

  private View view2131624788;

  /**
   * The back layout has no field on the activity, so this is the only reference used to remove its
   * listener.
   */
  private View view2131624075;

  /**
   * If any required id is missing or has the wrong type, the finder fails here and reports the
   * quoted field or method description.
   */
  public InviteExpertActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.sitv_invite_expert, "field 'sitvInviteExpert' and method 'onClick'");
    target.sitvInviteExpert = finder.castView(view, R.id.sitv_invite_expert, "field 'sitvInviteExpert'", SelectItemTextView.class);
    view2131624788 = view;
    // The debouncing listener ignores clicks that arrive while an earlier click is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_invite_friend, "field 'sitvInviteFriend' and method 'onClick'");
    target.sitvInviteFriend = finder.castView(view, R.id.sitv_invite_friend, "field 'sitvInviteFriend'", SelectItemTextView.class);
    view2131624791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_invite_groupUser, "field 'sitvInviteGroupUser' and method 'onClick'");
    target.sitvInviteGroupUser = finder.castView(view, R.id.sitv_invite_groupUser, "field 'sitvInviteGroupUser'", SelectItemTextView.class);
    view2131624789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.iitvSubject = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_subject, "field 'iitvSubject'", InputItemTextView.class);
    target.iitvStartTime = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_start_time, "field 'iitvStartTime'", InputItemTextView.class);
    target.iitvEndTime = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_end_time, "field 'iitvEndTime'", InputItemTextView.class);
    target.iitvContacts = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_contacts, "field 'iitvContacts'", InputItemTextView.class);
    target.iitvTelephone = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_telephone, "field 'iitvTelephone'", InputItemTextView.class);
    target.iitvAddress = finder.findRequiredViewAsType(source, R.id.iitv_invite_guest_address, "field 'iitvAddress'", InputItemTextView.class);
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
    view2131624146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The divider is bound as a plain View, which is all initData needs to toggle its visibility.
    target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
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
    // A repeated unbind finds target already null and stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sitvInviteExpert = null;
    target.sitvInviteFriend = null;
    target.sitvInviteGroupUser = null;
    target.iitvSubject = null;
    target.iitvStartTime = null;
    target.iitvEndTime = null;
    target.iitvContacts = null;
    target.iitvTelephone = null;
    target.iitvAddress = null;
    target.btnSave = null;
    target.line = null;

    // Detaching the listeners stops these views from holding the anonymous listeners, which
    // capture target.
    view2131624788.setOnClickListener(null);
    view2131624788 = null;
    view2131624791.setOnClickListener(null);
    view2131624791 = null;
    view2131624789.setOnClickListener(null);
    view2131624789 = null;
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;

    this.target = null;
  }
}
