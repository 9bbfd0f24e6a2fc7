/*
 * Binds the detail screen's views into the fields of ActivitionDetailActivity and wires nine
 * clickable views to its single onClick(View). The constructor looks up each id in source through
 * the Finder and writes the view, or a cast of it, into the target field. For clickable views it
 * also keeps the raw view in a private field. unbind later nulls every target field, removes those
 * listeners and drops the target, so each instance pairs one bind with one unbind.
 */
package com.dravenex.kejibeidou.ui.application;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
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

public class ActivitionDetailActivity_ViewBinding<T extends ActivitionDetailActivity> implements Unbinder {
  /**
   * Held until unbind sets it to null. A null target is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here, apart from the target's fields. Three of them (collection,
   * positive and negative) have no target field, and unbind still needs them to remove their
   * listeners.
   */
  private View ivUserIconView;

  private View tvPublishNameView;

  private View tvApplyCountView;

  private View signUpButtonView;

  private View bottomButtonView;

  private View rightLayoutView;

  private View ivAddCollectionView;

  private View buttonPositiveView;

  private View buttonNegativeView;

  /**
   * target is final so that the anonymous listeners created below can capture it.
   */
  public ActivitionDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view has another type.
    // The quoted text names the field in that error.
    target.tabFragmentActivitionDetail = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'tabFragmentActivitionDetail'", TabLayout.class);
    target.vpFragmentActivitionDetail = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'vpFragmentActivitionDetail'", ViewPager.class);
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    // For views with both a field and a click handler, the lookup is done once with
    // findRequiredView and then cast, so one instance serves as the field value and as the
    // listener host. The description names both uses so an error reports both.
    View view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession. Every listener here
    // forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view variable is reused for each clickable lookup. Its value is saved to a field
    // before it is overwritten.
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    tvPublishNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.time = finder.findRequiredViewAsType(source, R.id.time, "field 'time'", ImageView.class);
    target.tvActivitionTime = finder.findRequiredViewAsType(source, R.id.tv_activition_time, "field 'tvActivitionTime'", TextView.class);
    target.tvActivitionDeadline = finder.findRequiredViewAsType(source, R.id.tv_activition_deadline, "field 'tvActivitionDeadline'", TextView.class);
    target.address = finder.findRequiredViewAsType(source, R.id.address, "field 'address'", ImageView.class);
    target.tvActivitionAddress = finder.findRequiredViewAsType(source, R.id.tv_activition_address, "field 'tvActivitionAddress'", TextView.class);
    target.linkman = finder.findRequiredViewAsType(source, R.id.linkman, "field 'linkman'", ImageView.class);
    target.tvActivitionLinkman = finder.findRequiredViewAsType(source, R.id.tv_activition_linkman, "field 'tvActivitionLinkman'", TextView.class);
    target.phone = finder.findRequiredViewAsType(source, R.id.phone, "field 'phone'", ImageView.class);
    target.llActivitionPhone = finder.findRequiredViewAsType(source, R.id.ll_activition_phone, "field 'llActivitionPhone'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_apply_count, "field 'tvApplyCount' and method 'onClick'");
    target.tvApplyCount = finder.castView(view, R.id.tv_apply_count, "field 'tvApplyCount'", TextView.class);
    tvApplyCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.idStickynavlayoutTopview = finder.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_activition_join, "field 'signUpButton' and method 'onClick'");
    target.signUpButton = finder.castView(view, R.id.btn_activition_join, "field 'signUpButton'", Button.class);
    signUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReadCount = finder.findRequiredViewAsType(source, R.id.tv_read_count, "field 'tvReadCount'", TextView.class);
    // linearLayout is bound to the action_positive_negative container. button_positive and
    // button_negative are handled further down only as click sources.
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.action_positive_negative, "field 'linearLayout'", LinearLayout.class);
    target.actionLayout = finder.findRequiredViewAsType(source, R.id.action_layout, "field 'actionLayout'", LinearLayout.class);
    target.rlContent = finder.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llContent = finder.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.relativeLayoutBottomButton = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'relativeLayoutBottomButton'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'bottomButton' and method 'onClick'");
    target.bottomButton = finder.castView(view, R.id.btn_click_handle, "field 'bottomButton'", Button.class);
    bottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rightLayout is cast to RelativeLayout, so the layout must declare rightlayout with that type
    // or binding fails.
    view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightLayout' and method 'onClick'");
    target.rightLayout = finder.castView(view, R.id.rightlayout, "field 'rightLayout'", RelativeLayout.class);
    rightLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click: no target field receives this view, so afterwards it is reachable
    // only through ivAddCollectionView.
    view = finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'");
    ivAddCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_positive, "method 'onClick'");
    buttonPositiveView = view;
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
    // Calling unbind a second time throws here, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the view references held by the activity. All 28 fields set in
    // the constructor are cleared.
    target.tabFragmentActivitionDetail = null;
    target.vpFragmentActivitionDetail = null;
    target.tvDetailsTitle = null;
    target.ivUserIcon = null;
    target.tvPublishName = null;
    target.tvCompanyName = null;
    target.llCompany = null;
    target.tvPublishTime = null;
    target.time = null;
    target.tvActivitionTime = null;
    target.tvActivitionDeadline = null;
    target.address = null;
    target.tvActivitionAddress = null;
    target.linkman = null;
    target.tvActivitionLinkman = null;
    target.phone = null;
    target.llActivitionPhone = null;
    target.tvApplyCount = null;
    target.idStickynavlayoutTopview = null;
    target.signUpButton = null;
    target.tvReadCount = null;
    target.linearLayout = null;
    target.actionLayout = null;
    target.rlContent = null;
    target.llContent = null;
    target.relativeLayoutBottomButton = null;
    target.bottomButton = null;
    target.rightLayout = null;

    // Listeners are removed before the views are dropped, so the views no longer hold the
    // anonymous listeners that reference target.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvPublishNameView.setOnClickListener(null);
    tvPublishNameView = null;
    tvApplyCountView.setOnClickListener(null);
    tvApplyCountView = null;
    signUpButtonView.setOnClickListener(null);
    signUpButtonView = null;
    bottomButtonView.setOnClickListener(null);
    bottomButtonView = null;
    rightLayoutView.setOnClickListener(null);
    rightLayoutView = null;
    ivAddCollectionView.setOnClickListener(null);
    ivAddCollectionView = null;
    buttonPositiveView.setOnClickListener(null);
    buttonPositiveView = null;
    buttonNegativeView.setOnClickListener(null);
    buttonNegativeView = null;

    // Cleared last so the null check at the top rejects any further unbind call.
    this.target = null;
  }
}
