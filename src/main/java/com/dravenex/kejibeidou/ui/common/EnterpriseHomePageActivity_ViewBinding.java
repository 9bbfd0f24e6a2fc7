/*
 * Looks up every view the enterprise home page activity needs in the source and stores each in the
 * activity's matching field. It fails at bind time if any required view is missing or has an
 * incompatible type. Six of these views also get a click listener that forwards to the activity's
 * single onClick method, so that handler must tell the sources apart by view id. The binding keeps
 * references to those six views so that unbind can detach their listeners. Unbind then clears
 * every field it set and drops the target, so a second call throws.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import jp.wasabeef.richeditor.RichEditor;

public class EnterpriseHomePageActivity_ViewBinding<T extends EnterpriseHomePageActivity> implements Unbinder {
  /**
   * The activity being bound. Unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Holds the rightlayout view so that unbind can remove its listener.
   */
  private View view2131230860;

  /**
   * Holds the company-product row, which is only listened to and has no field in the activity.
   */
  private View view2131230770;

  /**
   * Holds the leftlayout view so that unbind can remove its listener.
   */
  private View view2131230828;

  /**
   * Holds the tvFocusState view so that unbind can remove its listener.
   */
  private View view2131231076;

  /**
   * Holds the tvFocusCount view so that unbind can remove its listener.
   */
  private View view2131231077;

  /**
   * Holds the tvEnterpriseUrl view so that unbind can remove its listener.
   */
  private View view2131231182;

  /**
   * The quoted description in each lookup goes into the exception message when an id is absent or
   * has the wrong class. A layout change that drops any of these ids therefore breaks the activity
   * as soon as it binds.
   */
  public EnterpriseHomePageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field assignment and a click
    // listener.
    View view;
    target.ivHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
    target.ivAuthenticationHeadIcon = finder.findRequiredViewAsType(source, R.id.iv_head_authentication_icon, "field 'ivAuthenticationHeadIcon'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = finder.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // A clickable view is found once without a type, then cast into its field, then remembered,
    // then given a listener. The description names both the field and the method so that an error
    // points at either binding.
    view = finder.findRequiredView(source, R.id.tv_enterprise_url, "field 'tvEnterpriseUrl' and method 'onClick'");
    target.tvEnterpriseUrl = finder.castView(view, R.id.tv_enterprise_url, "field 'tvEnterpriseUrl'", TextView.class);
    view2131231182 = view;
    // The debouncing listener lets a rapid double tap reach onClick only once. The handler
    // receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.nsv = finder.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
    target.headLayout = finder.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    view = finder.findRequiredView(source, R.id.leftlayout, "field 'leftlayout' and method 'onClick'");
    target.leftlayout = finder.castView(view, R.id.leftlayout, "field 'leftlayout'", RelativeLayout.class);
    view2131230828 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = finder.findRequiredView(source, R.id.rightlayout, "field 'rightlayout' and method 'onClick'");
    target.rightlayout = finder.castView(view, R.id.rightlayout, "field 'rightlayout'", RelativeLayout.class);
    view2131230860 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rightBtn = finder.findRequiredViewAsType(source, R.id.right_btn, "field 'rightBtn'", ImageView.class);
    target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_Layout, "field 'tabLayout'", TabLayout.class);
    target.vpFragment = finder.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    view = finder.findRequiredView(source, R.id.tv_focus_state, "field 'tvFocusState' and method 'onClick'");
    target.tvFocusState = finder.castView(view, R.id.tv_focus_state, "field 'tvFocusState'", TextView.class);
    view2131231076 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_focus_count, "field 'tvFocusCount' and method 'onClick'");
    target.tvFocusCount = finder.castView(view, R.id.tv_focus_count, "field 'tvFocusCount'", TextView.class);
    view2131231077 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    target.videoPlayer = finder.findRequiredViewAsType(source, R.id.JcVideoPlayer, "field 'videoPlayer'", JCVideoPlayerStandard.class);
    target.lvroduct = finder.findRequiredViewAsType(source, R.id.lv_product_list, "field 'lvroduct'", ScrollPullToRefreshListView.class);
    target.llIntroduction = finder.findRequiredViewAsType(source, R.id.ll_introduction, "field 'llIntroduction'", LinearLayout.class);
    // The view is looked up only so that it can be listened to. No field of the activity is
    // assigned here, so unbind has nothing of the activity's to clear for it.
    view = finder.findRequiredView(source, R.id.rl_company_product, "method 'onClick'");
    view2131230770 = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivHeadIcon = null;
    target.ivAuthenticationHeadIcon = null;
    target.tvName = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.tvEnterpriseUrl = null;
    target.nsv = null;
    target.headLayout = null;
    target.rootLayout = null;
    target.leftlayout = null;
    target.title = null;
    target.rightlayout = null;
    target.rightBtn = null;
    target.tabLayout = null;
    target.vpFragment = null;
    target.tvFocusState = null;
    target.tvFocusCount = null;
    target.tvAddress = null;
    target.wvContent = null;
    target.videoPlayer = null;
    target.lvroduct = null;
    target.llIntroduction = null;

    // Detaching the listeners stops each view from holding an anonymous listener that captures
    // target.
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
    view2131230828.setOnClickListener(null);
    view2131230828 = null;
    view2131230860.setOnClickListener(null);
    view2131230860 = null;
    view2131231076.setOnClickListener(null);
    view2131231076 = null;
    view2131231077.setOnClickListener(null);
    view2131231077 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;

    // Clearing target marks the binding as spent, so a later unbind throws IllegalStateException.
    this.target = null;
  }
}
