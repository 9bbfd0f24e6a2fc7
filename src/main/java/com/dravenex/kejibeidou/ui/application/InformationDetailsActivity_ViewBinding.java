/*
 * Binds the views and click handlers of InformationDetailsActivity for ButterKnife. The
 * constructor looks up each required view in source by id and stores it in the activity's fields.
 * For five clickable views it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick, and keeps each of those views in a private field. unbind nulls every bound field
 * on the activity, detaches those five listeners and drops target. It may run only once per
 * binding, because a second call throws.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import jp.wasabeef.richeditor.RichEditor;

public class InformationDetailsActivity_ViewBinding<T extends InformationDetailsActivity> implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clicked view is held only so unbind can remove its listener. Each is assigned once, in
   * the constructor.
   */
  private View view2131624484;

  private View view2131624955;

  private View view2131624958;

  private View view2131624927;

  private View view2131624945;

  /**
   * The quoted description in each lookup is what the finder reports if a required id is absent or
   * has the wrong type, so binding fails at construction rather than later.
   */
  public InformationDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    target.tvDetailOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_detail_other_info, "field 'tvDetailOtherInfo'", TextView.class);
    target.ivUserIcon = finder.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvPublisher = finder.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
    target.detailTabsLayout = finder.findRequiredViewAsType(source, R.id.detail_tabs_layout, "field 'detailTabsLayout'", LinearLayout.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.ofompanyLayout = finder.findRequiredViewAsType(source, R.id.of_company_layout, "field 'ofompanyLayout'", LinearLayout.class);
    // The see-original layout is both a field and a click target. It is found once as a plain View
    // and cast for the field, and that same View gets the listener.
    view = finder.findRequiredView(source, R.id.rl_see_origon, "field 'rlSeeOrigon' and method 'onClick'");
    target.rlSeeOrigon = finder.castView(view, R.id.rl_see_origon, "field 'rlSeeOrigon'", RelativeLayout.class);
    view2131624484 = view;
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
    // handled, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llecommand = finder.findRequiredViewAsType(source, R.id.ll_recommand, "field 'llecommand'", LinearLayout.class);
    target.llLikeRecommand = finder.findRequiredViewAsType(source, R.id.ll_information_details_like_recommand, "field 'llLikeRecommand'", LinearLayout.class);
    // The like, interested, collection and share icons have no field on the activity. They are
    // looked up only to attach the shared onClick, which tells them apart by the view passed in.
    view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
    view2131624955 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_interested, "method 'onClick'");
    view2131624958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_collection, "method 'onClick'");
    view2131624927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_share, "method 'onClick'");
    view2131624945 = view;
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
    // A second unbind finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailsTitle = null;
    target.tvDetailOtherInfo = null;
    target.ivUserIcon = null;
    target.tvPublisher = null;
    target.wvContent = null;
    target.detailTabsLayout = null;
    target.llAttachment = null;
    target.ofompanyLayout = null;
    target.rlSeeOrigon = null;
    target.llecommand = null;
    target.llLikeRecommand = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // target.
    view2131624484.setOnClickListener(null);
    view2131624484 = null;
    view2131624955.setOnClickListener(null);
    view2131624955 = null;
    view2131624958.setOnClickListener(null);
    view2131624958 = null;
    view2131624927.setOnClickListener(null);
    view2131624927 = null;
    view2131624945.setOnClickListener(null);
    view2131624945 = null;

    this.target = null;
  }
}
