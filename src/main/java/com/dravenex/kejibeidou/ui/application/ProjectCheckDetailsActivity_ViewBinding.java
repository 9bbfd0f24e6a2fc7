/*
 * Fills ProjectCheckDetailsActivity's annotated view fields from its layout and routes clicks on
 * the avatar, publisher name, other-info text and left title area to the activity's onClick. The
 * constructor does all the lookups at once. The four clickable views are also kept here so that
 * unbind can detach their listeners and clear every field it set.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.BGAFlowLayout;

import jp.wasabeef.richeditor.RichEditor;

// Generated code from Butter Knife. Do not modify!
public class ProjectCheckDetailsActivity_ViewBinding<T extends ProjectCheckDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind; the null check in unbind turns a
   * repeated call into an exception.
   */
  protected T target;

  private View ivUserIconView;

  private View tvPublishNameView;

  private View tvOtherInfoView;

  /**
   * leftlayout has only a click binding and no field on the activity, so this reference is the
   * only handle on it.
   */
  private View leftlayoutView;

  public ProjectCheckDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an error naming the field when the id is missing or the
    // view has another type, so layout and field declarations must stay in step.
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvTitle'", TextView.class);
    // Each clickable view is looked up once, cast into the activity field, and kept locally so its
    // listener can be removed later.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    ivUserIconView = view;
    // The debouncing listener ignores further clicks on bound views until it re-enables itself on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAuthorReadNRecommendN = finder.findRequiredViewAsType(source, R.id.tv_author_readN_recommendN, "field 'tvAuthorReadNRecommendN'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublisher' and method 'onClick'");
    target.tvPublisher = finder.castView(view, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
    tvPublishNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_other_info, "field 'tvOtherInfo' and method 'onClick'");
    target.tvOtherInfo = finder.castView(view, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    tvOtherInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_information_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.btnProjectCheckState = finder.findRequiredViewAsType(source, R.id.btn_project_check_state, "field 'btnProjectCheckState'", Button.class);
    // Looked up with findRequiredView, so the layout must contain leftlayout even though no
    // activity field holds it.
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    leftlayoutView = view;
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

    target.tvTitle = null;
    target.ivUserIcon = null;
    target.tvAuthorReadNRecommendN = null;
    target.tvPublisher = null;
    target.tvPublishTime = null;
    target.tvOtherInfo = null;
    target.wvContent = null;
    target.flLabel = null;
    target.llAttachment = null;
    target.btnProjectCheckState = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through these anonymous listeners.
    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvPublishNameView.setOnClickListener(null);
    tvPublishNameView = null;
    tvOtherInfoView.setOnClickListener(null);
    tvOtherInfoView = null;
    leftlayoutView.setOnClickListener(null);
    leftlayoutView = null;

    this.target = null;
  }
}
