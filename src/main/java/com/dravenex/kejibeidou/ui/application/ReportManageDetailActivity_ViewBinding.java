/*
 * Connects ReportManageDetailActivity's fields and two click targets to views found in the source,
 * and reverses that on unbind. The constructor looks up every id as a required view of the stated
 * type and assigns it to the matching field. It gives the positive and negative buttons debouncing
 * listeners that forward to the activity's onClick. Those two views are kept in fields so that
 * unbind can remove their listeners after clearing every view field on the activity.
 */
package com.dravenex.kejibeidou.ui.application;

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

import jp.wasabeef.richeditor.RichEditor;

public class ReportManageDetailActivity_ViewBinding<T extends ReportManageDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can clear the listener set in the constructor.
   */
  private View buttonPositiveView;
  private View buttonNegativeView;

  public ReportManageDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // field name appears in the message.
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    // The field tvPublishTime is bound to the detail info id, so setPageData writes the edit time
    // into that view.
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvPublishTime'", TextView.class);
    target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvPublishName = finder.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.richEditor = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'richEditor'", RichEditor.class);
    target.stateRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'stateRelativeLayout'", RelativeLayout.class);
    target.stateButton = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'stateButton'", Button.class);
    target.confirmLinearLayout = finder.findRequiredViewAsType(source, R.id.action_positive_negative, "field 'confirmLinearLayout'", LinearLayout.class);
    target.butAgree = finder.findRequiredViewAsType(source, R.id.but_agree, "field 'butAgree'", Button.class);
    target.butRefuse = finder.findRequiredViewAsType(source, R.id.but_refuse, "field 'butRefuse'", Button.class);
    target.llManageChecking = finder.findRequiredViewAsType(source, R.id.ll_manage_checking, "field 'llManageChecking'", LinearLayout.class);
    target.butStateDescription = finder.findRequiredViewAsType(source, R.id.but_state_description, "field 'butStateDescription'", TextView.class);
    // The click targets are the positive and negative button ids, not but_agree or but_refuse,
    // which are only stored as fields.
    view = finder.findRequiredView(source, R.id.button_positive, "method 'onClick'");
    buttonPositiveView = view;
    // The debouncing listener drops taps that arrive in quick succession, so one tap leads to one
    // onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_negative, "method 'onClick'");
    buttonNegativeView = view;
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
    // A second unbind throws; target is cleared before the fields so the binding holds no
    // reference to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every view field lets the views be collected even while the activity object is
    // still referenced.
    target.tvDetailsTitle = null;
    target.tvPublishTime = null;
    target.ivUserIcon = null;
    target.tvPublishName = null;
    target.tvCompanyName = null;
    target.llCompany = null;
    target.richEditor = null;
    target.stateRelativeLayout = null;
    target.stateButton = null;
    target.confirmLinearLayout = null;
    target.butAgree = null;
    target.butRefuse = null;
    target.llManageChecking = null;
    target.butStateDescription = null;

    // Listeners are removed before the references are dropped so the buttons no longer call into
    // the activity.
    buttonPositiveView.setOnClickListener(null);
    buttonPositiveView = null;
    buttonNegativeView.setOnClickListener(null);
    buttonNegativeView = null;
  }
}
