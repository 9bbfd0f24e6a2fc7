/*
 * Builds MyHomePageActivity's view bindings: the constructor finds each field's view in the source
 * by resource id and stores it in the activity field. It also attaches a debouncing click listener
 * to eight views, and each listener forwards to the activity's onClick. Those eight views are kept
 * in the view-prefixed fields so that unbind can detach their listeners later. unbind then nulls
 * every activity field, clears the eight listeners and drops the target. It may run only once per
 * binding, because a second call finds target null and throws.
 */
package com.dravenex.kejibeidou.ui.common;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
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
import com.dravenex.kejibeidou.view.NoScrollListView;

/**
 * The type parameter lets a subclass of MyHomePageActivity use these bindings; target points at
 * the activity until unbind sets it to null.
 */
public class MyHomePageActivity_ViewBinding<T extends MyHomePageActivity> implements Unbinder {
  /**
   * A null target means the bindings were already cleared, and unbind checks this before doing
   * anything.
   */
  protected T target;

  /**
   * This field and the seven view-prefixed fields after it each keep one view that got a click
   * listener, so unbind can remove that listener without looking the view up again.
   */
  private View view2131624386;

  private View view2131624387;

  private View view2131624411;

  private View view2131624412;

  private View view2131624475;

  private View view2131624476;

  private View view2131624075;

  private View view2131624078;

  /**
   * source is what the Finder searches for views. Each string argument only describes the field,
   * or field and method, for the error Butter Knife raises when a required view is missing or has
   * the wrong type.
   */
  public MyHomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvUserDescription = finder.findRequiredViewAsType(source, R.id.tv_user_description, "field 'tvUserDescription'", TextView.class);
    target.nsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.ivIsExpert = finder.findRequiredViewAsType(source, R.id.iv_is_expert, "field 'ivIsExpert'", ImageView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    // Clickable views are found first and cast in a second step because the same View object is
    // also needed for the listener. The description names both the field and the method, so a
    // lookup error reports both.
    View view = finder.findRequiredView(source, R.id.tv_focus_state, "field 'tvFocusState' and method 'onClick'");
    target.tvFocusState = finder.castView(view, R.id.tv_focus_state, "field 'tvFocusState'", TextView.class);
    // Kept so unbind can call setOnClickListener(null) on this exact view.
    view2131624386 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same target.onClick, so that method must tell the views
        // apart by the id of the view passed in.
        target.onClick(p0);
      }
    });
    // The follow-count view follows the same pattern as the focus-state view: a field, a stored
    // reference and a debounced onClick.
    view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount' and method 'onClick'");
    target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    view2131624387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = finder.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // The cast type must match the class used in the layout, here NoScrollListView. The same holds
    // for the experience and award lists further down.
    target.lvEducation = finder.findRequiredViewAsType(source, R.id.lv_education, "field 'lvEducation'", NoScrollListView.class);
    target.llEducation = finder.findRequiredViewAsType(source, R.id.ll_education, "field 'llEducation'", LinearLayout.class);
    // Add-friend button; a click reaches onClick with this button as the argument.
    view = finder.findRequiredView(source, R.id.btn_add_friend, "field 'btnAddFriend' and method 'onClick'");
    target.btnAddFriend = finder.castView(view, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
    view2131624411 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLine = finder.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'btnSendMessage' and method 'onClick'");
    target.btnSendMessage = finder.castView(view, R.id.btn_send_message, "field 'btnSendMessage'", Button.class);
    view2131624412 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain container field with no listener, so it needs no stored view reference.
    target.llRelationStateHeadin = finder.findRequiredViewAsType(source, R.id.ll_relation_state_headin, "field 'llRelationStateHeadin'", LinearLayout.class);
    // Accept button in the notify section; it is bound and wired like the other clickable views.
    view = finder.findRequiredView(source, R.id.btn_agress, "field 'btnAgress' and method 'onClick'");
    target.btnAgress = finder.castView(view, R.id.btn_agress, "field 'btnAgress'", Button.class);
    view2131624475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'btnRefuse' and method 'onClick'");
    target.btnRefuse = finder.castView(view, R.id.btn_refuse, "field 'btnRefuse'", Button.class);
    view2131624476 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llRelationStateNotifyin = finder.findRequiredViewAsType(source, R.id.ll_relation_state_notifyin, "field 'llRelationStateNotifyin'", LinearLayout.class);
    // The left and right title-bar layouts are RelativeLayouts that are clickable as a whole, not
    // just their child views.
    view = finder.findRequiredView(source, R.id.leftlayout, "field 'leftlayout' and method 'onClick'");
    target.leftlayout = finder.castView(view, R.id.leftlayout, "field 'leftlayout'", RelativeLayout.class);
    view2131624075 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
    target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.lvExperiences = finder.findRequiredViewAsType(source, R.id.lv_experiences, "field 'lvExperiences'", NoScrollListView.class);
    target.llExperiences = finder.findRequiredViewAsType(source, R.id.ll_experiences, "field 'llExperiences'", LinearLayout.class);
    target.lvAwards = finder.findRequiredViewAsType(source, R.id.lv_awards, "field 'lvAwards'", NoScrollListView.class);
    target.llAwards = finder.findRequiredViewAsType(source, R.id.ll_awards, "field 'llAwards'", LinearLayout.class);
  }

  /**
   * Undoes the constructor in two passes, first the activity fields and then the listeners.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind, or an unbind after a failed clear, stops here with an exception rather than
    // working on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field drops the activity's references to its views.
    target.ivHeadIcon = null;
    target.tvName = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvUserDescription = null;
    target.nsv = null;
    target.headLayout = null;
    target.rootLayout = null;
    target.ivIsExpert = null;
    target.tabLayout = null;
    target.vpFragment = null;
    target.tvFocusState = null;
    target.tvFocusCount = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvAddress = null;
    target.lvEducation = null;
    target.llEducation = null;
    target.btnAddFriend = null;
    target.tvLine = null;
    target.btnSendMessage = null;
    target.llRelationStateHeadin = null;
    target.btnAgress = null;
    target.btnRefuse = null;
    target.llRelationStateNotifyin = null;
    target.leftlayout = null;
    target.title = null;
    target.rightlayout = null;
    target.rightBtn = null;
    target.lvExperiences = null;
    target.llExperiences = null;
    target.lvAwards = null;
    target.llAwards = null;

    // The anonymous listeners capture target, so each is removed before its view reference is
    // dropped; otherwise a view that is still alive would keep the activity reachable.
    view2131624386.setOnClickListener(null);
    view2131624386 = null;
    view2131624387.setOnClickListener(null);
    view2131624387 = null;
    view2131624411.setOnClickListener(null);
    view2131624411 = null;
    view2131624412.setOnClickListener(null);
    view2131624412 = null;
    view2131624475.setOnClickListener(null);
    view2131624475 = null;
    view2131624476.setOnClickListener(null);
    view2131624476 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;

    // Clearing target is the marker that makes any later unbind call throw.
    this.target = null;
  }
}
