/*
 * Connects the activity's annotated fields and click handlers to views in the given source. The
 * constructor looks up each required view, assigns the fields, and sends taps on the avatar,
 * publisher name, like label and approve/reject buttons to the activity's onClick through
 * debouncing listeners. It keeps its own references to the clickable views so that unbind can
 * detach their listeners and then null the fields. unbind may run only once.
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

public class AttachDetailsActivity_ViewBinding<T extends AttachDetailsActivity> implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View headerIconView;

  private View publishNameView;

  private View likeView;

  private View positiveButtonView;

  private View negativeButtonView;

  /**
   * Each required lookup fails with the quoted description when an id is missing from the layout,
   * so a renamed view id breaks binding as soon as the screen is bound.
   */
  public AttachDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDetailTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailTitle'", TextView.class);
    // Views that are both fields and click targets are looked up once, cast for the field, and
    // then given a listener.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'imgHeader' and method 'onClick'");
    target.imgHeader = finder.castView(view, R.id.iv_user_icon, "field 'imgHeader'", ImageView.class);
    headerIconView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first one has been
    // handled, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    publishNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCompany = finder.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvDetailIntroduce = finder.findRequiredViewAsType(source, R.id.tv_courseware_detail_introduce, "field 'tvDetailIntroduce'", TextView.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.stateRelativeLayout = finder.findRequiredViewAsType(source, R.id.include_bottom_button, "field 'stateRelativeLayout'", RelativeLayout.class);
    target.stateButton = finder.findRequiredViewAsType(source, R.id.btn_click_handle, "field 'stateButton'", Button.class);
    target.confirmLinearLayout = finder.findRequiredViewAsType(source, R.id.action_positive_negative, "field 'confirmLinearLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.textView_like, "field 'textViewLike' and method 'onClick'");
    target.textViewLike = finder.castView(view, R.id.textView_like, "field 'textViewLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The approve and reject buttons have no field, only a click binding.
    view = finder.findRequiredView(source, R.id.button_positive, "method 'onClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_negative, "method 'onClick'");
    negativeButtonView = view;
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
    // A second unbind throws, because target was cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDetailTitle = null;
    target.imgHeader = null;
    target.tvPublishName = null;
    target.llCompany = null;
    target.tvPublishTime = null;
    target.tvDetailIntroduce = null;
    target.llAttachment = null;
    target.stateRelativeLayout = null;
    target.stateButton = null;
    target.confirmLinearLayout = null;
    target.textViewLike = null;

    // Removing the listeners means the views no longer hold references back to the activity
    // through them.
    headerIconView.setOnClickListener(null);
    headerIconView = null;
    publishNameView.setOnClickListener(null);
    publishNameView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;

    this.target = null;
  }
}
