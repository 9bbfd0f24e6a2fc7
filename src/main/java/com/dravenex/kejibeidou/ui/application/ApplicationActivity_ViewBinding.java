/*
 * Connects ApplicationActivity to its layout: it fills the activity's fields for the banner,
 * section containers, section lists and grids, the tag area and the pull-to-refresh scroll view,
 * and sends clicks on eight views to the activity's single onClick. All of this happens in the
 * constructor. Six of the clickable views are also fields, and two, the include-search and
 * enterprise layouts, are click targets only. unbind clears every field, removes every listener
 * and drops the target, in that order, and a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.HorizontalListView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.dravenex.kejibeidou.view.ScrollGridView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class ApplicationActivity_ViewBinding<T extends ApplicationActivity> implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the binding as cleared.
   */
  protected T target;

  /**
   * Each of these clicked views is kept only so unbind can remove its listener; the binding holds
   * no other reference to them.
   */
  private View tvApplicationGatewayView;

  private View rlInformationView;

  private View rlOpenCreationView;

  private View rlActivitionView;

  private View rlDemandView;

  private View rlSpecialistView;

  private View rlIncludeSearchView;

  private View rlEnterpriseView;

  public ApplicationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // For a view that is both a field and a click target, findRequiredView fetches it once,
    // castView gives it the field's type, and the same instance is saved for unbind.
    view = finder.findRequiredView(source, R.id.tv_application_gateway, "field 'tvApplicationGateway' and method 'onClick'");
    target.tvApplicationGateway = finder.castView(view, R.id.tv_application_gateway, "field 'tvApplicationGateway'", TextView.class);
    tvApplicationGatewayView = view;
    // Every listener in this binding forwards to the same target.onClick, so the activity tells
    // the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only as fields use findRequiredViewAsType, so a missing id makes binding fail
    // instead of leaving the field null.
    target.llInformationAll = finder.findRequiredViewAsType(source, R.id.ll_information_all, "field 'llInformationAll'", LinearLayout.class);
    target.llOpenCreationAll = finder.findRequiredViewAsType(source, R.id.ll_open_creation_all, "field 'llOpenCreationAll'", LinearLayout.class);
    target.llActivitionAll = finder.findRequiredViewAsType(source, R.id.ll_activition_all, "field 'llActivitionAll'", LinearLayout.class);
    target.llDemandAll = finder.findRequiredViewAsType(source, R.id.ll_demand_all, "field 'llDemandAll'", LinearLayout.class);
    target.llExpertAll = finder.findRequiredViewAsType(source, R.id.ll_expert_all, "field 'llExpertAll'", LinearLayout.class);
    target.llEnterpriseAll = finder.findRequiredViewAsType(source, R.id.ll_enterprise_all, "field 'llEnterpriseAll'", LinearLayout.class);
    target.banner = finder.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
    target.ivBannerDefaultImage = finder.findRequiredViewAsType(source, R.id.iv_banner_default_image, "field 'ivBannerDefaultImage'", ImageView.class);
    target.lvInformation = finder.findRequiredViewAsType(source, R.id.lv_information, "field 'lvInformation'", NoScrollListView.class);
    view = finder.findRequiredView(source, R.id.rl_information, "field 'rlInformation' and method 'onClick'");
    target.rlInformation = finder.castView(view, R.id.rl_information, "field 'rlInformation'", RelativeLayout.class);
    rlInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_open_creation, "field 'rlOpenCreation' and method 'onClick'");
    target.rlOpenCreation = finder.castView(view, R.id.rl_open_creation, "field 'rlOpenCreation'", RelativeLayout.class);
    rlOpenCreationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_activition, "field 'rlActivition' and method 'onClick'");
    target.rlActivition = finder.castView(view, R.id.rl_activition, "field 'rlActivition'", RelativeLayout.class);
    rlActivitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_demand, "field 'rlDemand' and method 'onClick'");
    target.rlDemand = finder.castView(view, R.id.rl_demand, "field 'rlDemand'", RelativeLayout.class);
    rlDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_specialist, "field 'rlSpecialist' and method 'onClick'");
    target.rlSpecialist = finder.castView(view, R.id.rl_specialist, "field 'rlSpecialist'", RelativeLayout.class);
    rlSpecialistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids here do not match the field types: gv_open_creation is bound as a
    // HorizontalListView, and gv_checkin_enterprise is bound to hlvEnterprise.
    target.hlvOpenCreation = finder.findRequiredViewAsType(source, R.id.gv_open_creation, "field 'hlvOpenCreation'", HorizontalListView.class);
    target.lvActivition = finder.findRequiredViewAsType(source, R.id.lv_activition, "field 'lvActivition'", NoScrollListView.class);
    target.lvDemand = finder.findRequiredViewAsType(source, R.id.lv_demand, "field 'lvDemand'", NoScrollListView.class);
    target.gvSpecialist = finder.findRequiredViewAsType(source, R.id.gv_specialist, "field 'gvSpecialist'", ScrollGridView.class);
    target.hlvEnterprise = finder.findRequiredViewAsType(source, R.id.gv_checkin_enterprise, "field 'hlvEnterprise'", HorizontalListView.class);
    // The grid layout and the hotTag TextView are bound by ids that differ from the field names;
    // the ids are used as written.
    target.gridLayout = finder.findRequiredViewAsType(source, R.id.gridLayout_activity_application, "field 'gridLayout'", GridLayout.class);
    target.hotTag = finder.findRequiredViewAsType(source, R.id.textView_hotTag_activity_appliaction, "field 'hotTag'", TextView.class);
    // The pull-to-refresh scroll view is the last field bound; the two click-only views follow.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.pull_scrollview, "field 'scrollView'", PullToRefreshScrollView.class);
    // This view and rl_enterprise below have no field in the activity; only the listener and the
    // saved view exist.
    view = finder.findRequiredView(source, R.id.rl_include_search, "method 'onClick'");
    rlIncludeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_enterprise, "method 'onClick'");
    rlEnterpriseView = view;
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
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields releases the views, so the activity keeps no view references after
    // unbind.
    target.tvApplicationGateway = null;
    target.llInformationAll = null;
    target.llOpenCreationAll = null;
    target.llActivitionAll = null;
    target.llDemandAll = null;
    target.llExpertAll = null;
    target.llEnterpriseAll = null;
    target.banner = null;
    target.ivBannerDefaultImage = null;
    target.lvInformation = null;
    target.rlInformation = null;
    target.rlOpenCreation = null;
    target.rlActivition = null;
    target.rlDemand = null;
    target.rlSpecialist = null;
    target.hlvOpenCreation = null;
    target.lvActivition = null;
    target.lvDemand = null;
    target.gvSpecialist = null;
    target.hlvEnterprise = null;
    target.gridLayout = null;
    target.hotTag = null;
    target.scrollView = null;

    // Each saved click view loses its listener before being dropped, so it can no longer call into
    // the activity.
    tvApplicationGatewayView.setOnClickListener(null);
    tvApplicationGatewayView = null;
    rlInformationView.setOnClickListener(null);
    rlInformationView = null;
    rlOpenCreationView.setOnClickListener(null);
    rlOpenCreationView = null;
    rlActivitionView.setOnClickListener(null);
    rlActivitionView = null;
    rlDemandView.setOnClickListener(null);
    rlDemandView = null;
    rlSpecialistView.setOnClickListener(null);
    rlSpecialistView = null;
    rlIncludeSearchView.setOnClickListener(null);
    rlIncludeSearchView = null;
    rlEnterpriseView.setOnClickListener(null);
    rlEnterpriseView = null;

    // target is cleared last; this null is what the guard at the top of unbind checks.
    this.target = null;
  }
}
