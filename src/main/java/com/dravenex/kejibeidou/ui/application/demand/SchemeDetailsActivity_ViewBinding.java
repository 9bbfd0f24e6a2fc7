/*
 * Binds the views of SchemeDetailsActivity's layout to its fields and routes avatar and publisher
 * clicks to its onClick. The constructor looks up each view by id and fails on any that is missing
 * or of the wrong type. The two clickable views are kept in fields so unbind can detach their
 * listeners. unbind then clears every field and may run only once.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import jp.wasabeef.richeditor.RichEditor;

public class SchemeDetailsActivity_ViewBinding<T extends SchemeDetailsActivity> implements Unbinder {
  protected T target;

  /**
   * The avatar view, held so unbind can remove its click listener.
   */
  private View view2131624722;

  /**
   * The publisher name view, held for the same reason.
   */
  private View view2131624723;

  public SchemeDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks this id or the view is not of the
    // expected class; the description string names the field in that error.
    target.pullScrollview = finder.findRequiredViewAsType(source, R.id.ptsv_scheme_scrollview, "field 'pullScrollview'", PullToRefreshScrollView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_scheme_details_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the field and the listener: findRequiredView fetches the view and
    // castView checks its type for the field.
    View view = finder.findRequiredView(source, R.id.iv_scheme_user_img, "field 'ivUserImg' and method 'onClick'");
    target.ivUserImg = finder.castView(view, R.id.iv_scheme_user_img, "field 'ivUserImg'", ImageView.class);
    view2131624722 = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap opens the home page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local is reused for the second clickable view, which is bound and wired the same
    // way as the avatar.
    view = finder.findRequiredView(source, R.id.tv_scheme_publisher, "field 'tvPublisher' and method 'onClick'");
    target.tvPublisher = finder.castView(view, R.id.tv_scheme_publisher, "field 'tvPublisher'", TextView.class);
    view2131624723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_scheme_publish_time, "field 'tvPublishTime'", TextView.class);
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvCompanyName = finder.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_scheme_details, "field 'wvContent'", RichEditor.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_scheme_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.llSchemeRelevanceDemand = finder.findRequiredViewAsType(source, R.id.ll_scheme_relevance_demand, "field 'llSchemeRelevanceDemand'", LinearLayout.class);
    target.llSchemeLatentDemand = finder.findRequiredViewAsType(source, R.id.ll_scheme_latent_demand, "field 'llSchemeLatentDemand'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pullScrollview = null;
    target.tvTitle = null;
    target.ivUserImg = null;
    target.tvPublisher = null;
    target.tvPublishTime = null;
    target.llCompany = null;
    target.tvCompanyName = null;
    target.wvContent = null;
    target.flLabel = null;
    target.llAttachment = null;
    target.llSchemeRelevanceDemand = null;
    target.llSchemeLatentDemand = null;

    // Removing the listeners keeps the views from holding the anonymous classes that reference the
    // activity.
    view2131624722.setOnClickListener(null);
    view2131624722 = null;
    view2131624723.setOnClickListener(null);
    view2131624723 = null;

    // Clearing target marks the bindings as released for the check above.
    this.target = null;
  }
}
