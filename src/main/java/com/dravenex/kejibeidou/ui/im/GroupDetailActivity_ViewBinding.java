/*
 * Binds the views of a group detail screen to fields of a GroupDetailActivity, or a subclass, and
 * wires up their clicks, then undoes both in unbind. The constructor finds each required view in
 * source through the Finder, casts it to the field's type and stores it on the target. Eight of
 * those views also get a debouncing click listener that forwards to target.onClick. Those eight
 * are also kept in private fields so unbind can detach the listeners later. unbind may run only
 * once after construction, because the second call finds target already null and throws.
 */
package com.dravenex.kejibeidou.ui.im;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectItemTextView;

public class GroupDetailActivity_ViewBinding<T extends GroupDetailActivity> implements Unbinder {
  /**
   * Activity whose fields are filled in and whose onClick receives clicks; it is set to null at
   * the end of unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Holds the clickable header view only so unbind can remove its listener; the same pattern is
   * used for the seven view fields below.
   */
  private View llNameLogoView;

  private View rlGroupMemberView;

  private View sitvQrCodeView;

  private View eitvManagementView;

  private View btnAvoidNoiseView;

  private View btnTopMessageView;

  private View rlClearHistoryView;

  private View btnDissolveGroupView;

  /**
   * Every lookup is required: if an id is missing from source, or the view has the wrong type, the
   * Finder fails and the description string names the field in the error. Lookups run in
   * declaration order, so a failure part way leaves earlier fields assigned.
   */
  public GroupDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Fetched as a plain View first, because the same reference is both cast into the typed field
    // and given a click listener.
    view = finder.findRequiredView(source, R.id.ll_group_name_logo, "field 'llNameLogo' and method 'onClick'");
    target.llNameLogo = finder.castView(view, R.id.ll_group_name_logo, "field 'llNameLogo'", LinearLayout.class);
    llNameLogoView = view;
    // The library's debouncing listener drops rapid repeat clicks. Each accepted click is passed
    // to target.onClick with the clicked view, so the activity tells the eight views apart by the
    // view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are only assigned, with no listener, so no reference is kept for unbind.
    target.imgGroupLogo = finder.findRequiredViewAsType(source, R.id.img_group_enterprise_logo, "field 'imgGroupLogo'", ImageView.class);
    target.tvGroupName = finder.findRequiredViewAsType(source, R.id.tv_group_enterprise_name, "field 'tvGroupName'", TextView.class);
    target.tvGroupType = finder.findRequiredViewAsType(source, R.id.tv_group_type_label, "field 'tvGroupType'", TextView.class);
    target.tvHostName = finder.findRequiredViewAsType(source, R.id.tv_group_host_name, "field 'tvHostName'", TextView.class);
    view = finder.findRequiredView(source, R.id.rl_group_member, "field 'rlGroupMember' and method 'onClick'");
    target.rlGroupMember = finder.castView(view, R.id.rl_group_member, "field 'rlGroupMember'", RelativeLayout.class);
    rlGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMemberCount = finder.findRequiredViewAsType(source, R.id.tv_group_member_count, "field 'tvMemberCount'", TextView.class);
    target.llGroupMember = finder.findRequiredViewAsType(source, R.id.ll_group_member, "field 'llGroupMember'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.sitv_group_qrcode, "field 'sitvQrCode' and method 'onClick'");
    target.sitvQrCode = finder.castView(view, R.id.sitv_group_qrcode, "field 'sitvQrCode'", SelectItemTextView.class);
    sitvQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntroduce = finder.findRequiredViewAsType(source, R.id.tv_group_introduce, "field 'tvIntroduce'", TextView.class);
    target.tvIntroduceExtra = finder.findRequiredViewAsType(source, R.id.tv_group_introduce_extra, "field 'tvIntroduceExtra'", TextView.class);
    view = finder.findRequiredView(source, R.id.sitv_group_management, "field 'eitvManagement' and method 'onClick'");
    target.eitvManagement = finder.castView(view, R.id.sitv_group_management, "field 'eitvManagement'", SelectItemTextView.class);
    eitvManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_group_avoid_noise, "field 'btnAvoidNoise' and method 'onClick'");
    target.btnAvoidNoise = finder.castView(view, R.id.btn_group_avoid_noise, "field 'btnAvoidNoise'", ImageView.class);
    btnAvoidNoiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_group_message_top, "field 'btnTopMessage' and method 'onClick'");
    target.btnTopMessage = finder.castView(view, R.id.btn_group_message_top, "field 'btnTopMessage'", ImageView.class);
    btnTopMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_group_clear_history, "field 'rlClearHistory' and method 'onClick'");
    target.rlClearHistory = finder.castView(view, R.id.rl_group_clear_history, "field 'rlClearHistory'", RelativeLayout.class);
    rlClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dissolve_group, "field 'btnDissolveGroup' and method 'onClick'");
    target.btnDissolveGroup = finder.castView(view, R.id.btn_dissolve_group, "field 'btnDissolveGroup'", Button.class);
    btnDissolveGroupView = view;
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
    // Guards against a second unbind, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears all sixteen view fields on the activity so it no longer holds views after unbinding.
    target.llNameLogo = null;
    target.imgGroupLogo = null;
    target.tvGroupName = null;
    target.tvGroupType = null;
    target.tvHostName = null;
    target.rlGroupMember = null;
    target.tvMemberCount = null;
    target.llGroupMember = null;
    target.sitvQrCode = null;
    target.tvIntroduce = null;
    target.tvIntroduceExtra = null;
    target.eitvManagement = null;
    target.btnAvoidNoise = null;
    target.btnTopMessage = null;
    target.rlClearHistory = null;
    target.btnDissolveGroup = null;

    // Removing each listener drops the anonymous listener that captured target, so the view no
    // longer keeps the activity reachable.
    llNameLogoView.setOnClickListener(null);
    llNameLogoView = null;
    rlGroupMemberView.setOnClickListener(null);
    rlGroupMemberView = null;
    sitvQrCodeView.setOnClickListener(null);
    sitvQrCodeView = null;
    eitvManagementView.setOnClickListener(null);
    eitvManagementView = null;
    btnAvoidNoiseView.setOnClickListener(null);
    btnAvoidNoiseView = null;
    btnTopMessageView.setOnClickListener(null);
    btnTopMessageView = null;
    rlClearHistoryView.setOnClickListener(null);
    rlClearHistoryView = null;
    btnDissolveGroupView.setOnClickListener(null);
    btnDissolveGroupView = null;

    // Cleared last, so the null check above only trips once every step has run.
    this.target = null;
  }
}
