/*
 * Connects ReportDetailsActivity's @BindView fields and its onClick method to views found in the
 * given source. The constructor assigns each field through the Finder's findRequired calls, which
 * fail if a view is missing or has the wrong type. It also registers on each of the nine click ids
 * a DebouncingOnClickListener that forwards to target.onClick. Each clickable view is kept in its
 * own field so that unbind can detach its listener. unbind clears the target's fields and
 * listeners and works once; a second call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

import jp.wasabeef.richeditor.RichEditor;

public class ReportDetailsActivity_ViewBinding<T extends ReportDetailsActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; that null is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Each of these fields holds one clickable view, e.g. view2131624084 holds the R.id.iv_user_icon
   * view, so unbind can remove its listener.
   */
  private View view2131624084;

  private View view2131624085;

  private View view2131624714;

  private View view2131624715;

  private View view2131624717;

  private View view2131624955;

  private View view2131624927;

  private View view2131624078;

  private View view2131624710;

  public ReportDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tvDetailsTitle = finder.findRequiredViewAsType(source, R.id.tv_details_title, "field 'tvDetailsTitle'", TextView.class);
    // When a view is both a field and a click target, findRequiredView fetches it once and
    // castView checks its type, so the same View object goes into the target field and into this
    // class's holder field.
    view = finder.findRequiredView(source, R.id.iv_user_icon, "field 'ivUserIcon' and method 'onClick'");
    target.ivUserIcon = finder.castView(view, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    view2131624084 = view;
    // The debouncing listener ignores a click that comes before the previous one has reset, so a
    // fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_name, "field 'tvPublishName' and method 'onClick'");
    target.tvPublishName = finder.castView(view, R.id.tv_publish_name, "field 'tvPublishName'", TextView.class);
    view2131624085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPublishTime = finder.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'tvPublishTime'", TextView.class);
    target.wvDetails = finder.findRequiredViewAsType(source, R.id.wv_details, "field 'wvDetails'", RichEditor.class);
    target.tvReportRelativeActivitionTitle = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_title, "field 'tvReportRelativeActivitionTitle'", TextView.class);
    target.tvReportRelativeActivitionTime = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_time, "field 'tvReportRelativeActivitionTime'", TextView.class);
    target.tvReportRelativeActivitionAddress = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_address, "field 'tvReportRelativeActivitionAddress'", TextView.class);
    view = finder.findRequiredView(source, R.id.img_report_relative_activition_header, "field 'imgReportRelativeActivitionHeader' and method 'onClick'");
    target.imgReportRelativeActivitionHeader = finder.castView(view, R.id.img_report_relative_activition_header, "field 'imgReportRelativeActivitionHeader'", ImageView.class);
    view2131624714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_report_relative_activition_name, "field 'tvReportRelativeActivitionName' and method 'onClick'");
    target.tvReportRelativeActivitionName = finder.castView(view, R.id.tv_report_relative_activition_name, "field 'tvReportRelativeActivitionName'", TextView.class);
    view2131624715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvReportRelativeActivitionState = finder.findRequiredViewAsType(source, R.id.tv_report_relative_activition_state, "field 'tvReportRelativeActivitionState'", TextView.class);
    view = finder.findRequiredView(source, R.id.linearLayout_enterpriseName, "field 'linearLayoutEnterpriseName' and method 'onClick'");
    target.linearLayoutEnterpriseName = finder.castView(view, R.id.linearLayout_enterpriseName, "field 'linearLayoutEnterpriseName'", LinearLayout.class);
    view2131624717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.enterpriseName = finder.findRequiredViewAsType(source, R.id.enterpriseName, "field 'enterpriseName'", TextView.class);
    // The like, collect, rightlayout and ll_relative_activition views get only a listener and no
    // target field, which is why the activity looks up ivAddLike and ivAddCollection itself.
    view = finder.findRequiredView(source, R.id.iv_add_like, "method 'onClick'");
    view2131624955 = view;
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
    view = finder.findRequiredView(source, R.id.rightlayout, "method 'onClick'");
    view2131624078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_relative_activition, "method 'onClick'");
    view2131624710 = view;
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
    // Calling unbind again after a completed unbind reaches this throw, because the target was
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the thirteen @BindView fields are cleared; ivAddLike, ivAddCollection and tvLikeCount,
    // found with findViewById, keep their references.
    target.tvDetailsTitle = null;
    target.ivUserIcon = null;
    target.tvPublishName = null;
    target.tvPublishTime = null;
    target.wvDetails = null;
    target.tvReportRelativeActivitionTitle = null;
    target.tvReportRelativeActivitionTime = null;
    target.tvReportRelativeActivitionAddress = null;
    target.imgReportRelativeActivitionHeader = null;
    target.tvReportRelativeActivitionName = null;
    target.tvReportRelativeActivitionState = null;
    target.linearLayoutEnterpriseName = null;
    target.enterpriseName = null;

    // Removing each listener drops that view's reference to the target before the holder field is
    // nulled.
    view2131624084.setOnClickListener(null);
    view2131624084 = null;
    view2131624085.setOnClickListener(null);
    view2131624085 = null;
    view2131624714.setOnClickListener(null);
    view2131624714 = null;
    view2131624715.setOnClickListener(null);
    view2131624715 = null;
    view2131624717.setOnClickListener(null);
    view2131624717 = null;
    view2131624955.setOnClickListener(null);
    view2131624955 = null;
    view2131624927.setOnClickListener(null);
    view2131624927 = null;
    view2131624078.setOnClickListener(null);
    view2131624078 = null;
    view2131624710.setOnClickListener(null);
    view2131624710 = null;

    // Clearing the target last makes any later unbind call fail the check above.
    this.target = null;
  }
}
