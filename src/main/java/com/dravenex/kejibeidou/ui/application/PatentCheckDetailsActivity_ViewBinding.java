/*
 * Fills the view fields of a PatentCheckDetailsActivity from source and forwards clicks on the
 * user icon and the publisher name to its onClick. Only those two views are kept in private
 * fields, because they are the only ones given listeners that unbind must later remove.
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

public class PatentCheckDetailsActivity_ViewBinding<T extends PatentCheckDetailsActivity> implements Unbinder {
  protected T target;

  private View view2131624084;

  private View view2131624085;

  /**
   * Every lookup is required: a missing id fails with an error naming the field from its
   * description string, so the layout must contain all ten views.
   */
  public PatentCheckDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvTitle'", TextView.class);
    target.tvAuthorReadNRecommendN = finder.findRequiredViewAsType(source, R.id.tv_author_readN_recommendN, "field 'tvAuthorReadNRecommendN'", TextView.class);
    // This view is found once because it serves both as the ivUserIcon field and as a click
    // source, and the same view is cast, stored and given a listener.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view2131624084 = view;
    // The debouncing listener filters rapid repeat taps and passes the view on, and the activity's
    // onClick then switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublisher' and method 'onClick'");
    target.tvPublisher = finder.castView(view, R.id.tv_publish_name, "field 'tvPublisher'", TextView.class);
    view2131624085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.tvOtherInfo = finder.findRequiredViewAsType(source, R.id.tv_other_info, "field 'tvOtherInfo'", TextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_information_details, "field 'wvContent'", RichEditor.class);
    target.flLabel = finder.findRequiredViewAsType(source, R.id.fl_information_details_label, "field 'flLabel'", BGAFlowLayout.class);
    target.llAttachment = finder.findRequiredViewAsType(source, R.id.ll_attachments, "field 'llAttachment'", LinearLayout.class);
    target.btnPatentCheckState = finder.findRequiredViewAsType(source, R.id.btn_patent_check_state, "field 'btnPatentCheckState'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind finds target null and throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvAuthorReadNRecommendN = null;
    target.ivUserIcon = null;
    target.tvPublisher = null;
    target.tvPublishTime = null;
    target.tvOtherInfo = null;
    target.wvContent = null;
    target.flLabel = null;
    target.llAttachment = null;
    target.btnPatentCheckState = null;

    // Clearing the listeners releases the anonymous classes holding target, after which the
    // binding keeps no reference to the activity.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624085.setOnClickListener(null);
    view2131624085 = null;

    this.target = null;
  }
}
