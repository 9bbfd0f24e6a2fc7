/*
 * Binds the detail screen's view fields to views in the inflated layout and sends clicks on five
 * of them to the target's single onClick, where the view id tells them apart. The constructor
 * looks up each required view by id through the Finder and stores it in the target. The five
 * clickable views are also kept in private fields so that unbind can detach their listeners.
 * unbind must come after construction and only once: it nulls the target's fields, removes the
 * listeners, then drops the target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.application.demand;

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
import com.dravenex.kejibeidou.view.BGAFlowLayout;

import jp.wasabeef.richeditor.RichEditor;

/**
 * The type parameter lets the same binding serve the activity or any subclass of it, since it only
 * touches fields and onClick declared on DemandDetailActivity.
 */
public class DemandDetailActivity_ViewBinding<T extends DemandDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these holds a view that got a click listener, kept only so unbind can remove that
   * listener later.
   */
  private View ivUserImgView;

  private View tvPublisherView;

  private View rlCollectionView;

  private View tvDemandReceiveSchemeView;

  private View rlShareView;

  /**
   * The quoted description in each lookup is the text the Finder uses in its error when the id is
   * absent from the source or the view has the wrong class, so a layout change surfaces here at
   * bind time rather than as a later null field.
   */
  public DemandDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_demand_details_title, "field 'tvTitle'", TextView.class);
    // The view is fetched untyped first and then cast, because the same instance is needed both as
    // the typed field and as the plain View that receives the listener.
    view = finder.findRequiredView(source, R.id.iv_demand_user_img, "field 'ivUserImg' and method 'onClick'");
    target.ivUserImg = finder.castView(view, R.id.iv_demand_user_img, "field 'ivUserImg'", ImageView.class);
    ivUserImgView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first one's
    // posted reset runs, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demand_publisher, "field 'tvPublisher' and method 'onClick'");
    target.tvPublisher = finder.castView(view, R.id.tv_demand_publisher, "field 'tvPublisher'", TextView.class);
    tvPublisherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_demand_publish_time, "field 'tvPublishTime'", TextView.class);
    target.ofompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofompanyLayout'", LinearLayout.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvReadcCount = finder.findRequiredViewAsType(source, R.id.tv_demand_read_count, "field 'tvReadcCount'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_demand_details, "field 'wvContent'", RichEditor.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_demand_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.llDemandReferenceScheme = finder.findRequiredViewAsType(source, R.id.ll_demand_reference_scheme, "field 'llDemandReferenceScheme'", LinearLayout.class);
    target.llDemandResemblance = finder.findRequiredViewAsType(source, R.id.ll_demand_resemblance, "field 'llDemandResemblance'", LinearLayout.class);
    target.ivAddCollection = finder.findRequiredViewAsType(source, R.id.iv_add_collection, "field 'ivAddCollection'", ImageView.class);
    target.rlComment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.rl_collection, "field 'rlCollection' and method 'onClick'");
    target.rlCollection = finder.castView(view, R.id.rl_collection, "field 'rlCollection'", RelativeLayout.class);
    rlCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_demand_receive_scheme, "field 'tvDemandReceiveScheme' and method 'onClick'");
    target.tvDemandReceiveScheme = finder.castView(view, R.id.tv_demand_receive_scheme, "field 'tvDemandReceiveScheme'", TextView.class);
    tvDemandReceiveSchemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDemandCommentView = finder.findRequiredViewAsType(source, R.id.ll_demand_comment_view, "field 'llDemandCommentView'", LinearLayout.class);
    target.llDemandActionView = finder.findRequiredViewAsType(source, R.id.ll_demand_action_view, "field 'llDemandActionView'", LinearLayout.class);
    target.btnDemandCheckState = finder.findRequiredViewAsType(source, R.id.btn_demand_check_state, "field 'btnDemandCheckState'", Button.class);
    // The share layout has a click handler but no field on the target, so the view is only
    // remembered here for unbind.
    view = finder.findRequiredView(source, R.id.rl_share, "method 'onClick'");
    rlShareView = view;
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
    // A null target means unbind already ran, so repeating it is reported instead of failing on
    // the nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.ivUserImg = null;
    target.tvPublisher = null;
    target.tvPublishTime = null;
    target.ofompanyLayout = null;
    target.tvCompanyName = null;
    target.tvReadcCount = null;
    target.wvContent = null;
    target.flLabel = null;
    target.llDemandReferenceScheme = null;
    target.llDemandResemblance = null;
    target.ivAddCollection = null;
    target.rlComment = null;
    target.rlCollection = null;
    target.tvDemandReceiveScheme = null;
    target.llDemandCommentView = null;
    target.llDemandActionView = null;
    target.btnDemandCheckState = null;

    // Clearing the listeners drops the anonymous classes that capture the target, so the views no
    // longer keep the activity reachable.
    ivUserImgView.setOnClickListener(null);
    ivUserImgView = null;
    tvPublisherView.setOnClickListener(null);
    tvPublisherView = null;
    rlCollectionView.setOnClickListener(null);
    rlCollectionView = null;
    tvDemandReceiveSchemeView.setOnClickListener(null);
    tvDemandReceiveSchemeView = null;
    rlShareView.setOnClickListener(null);
    rlShareView = null;

    // Clearing the target last is what makes the guard above reject a repeated unbind.
    this.target = null;
  }
}
