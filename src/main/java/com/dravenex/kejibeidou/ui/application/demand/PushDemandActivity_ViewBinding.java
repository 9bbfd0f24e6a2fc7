/*
 * Connects PushDemandActivity's annotated fields and click handler to its layout. The constructor
 * finds each view in source through the Finder, assigns it to the target's field and attaches a
 * click listener that forwards to target.onClick. The four clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears the target's view fields and those listeners,
 * and can run only once.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.SelectCommonItemView;

import jp.wasabeef.richeditor.RichEditor;

public class PushDemandActivity_ViewBinding<T extends PushDemandActivity> implements Unbinder {
  protected T target;

  private View view2131624678;

  private View view2131624679;

  private View view2131624680;

  private View view2131624655;

  /**
   * findRequiredView fails if a view is absent; the description string names the field or method
   * in that error.
   */
  public PushDemandActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.selectCommon_demandName_activity_pushDemand, "field 'demandName' and method 'onClick'");
    target.demandName = finder.castView(view, R.id.selectCommon_demandName_activity_pushDemand, "field 'demandName'", SelectCommonItemView.class);
    view2131624678 = view;
    // The debouncing listener ignores a repeat click arriving before the previous one is
    // dispatched, so a double tap does not open an editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommon_demandLabel_activity_pushDemand, "field 'demandLabel' and method 'onClick'");
    target.demandLabel = finder.castView(view, R.id.selectCommon_demandLabel_activity_pushDemand, "field 'demandLabel'", SelectCommonItemView.class);
    view2131624679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.selectCommon_demandRange_activity_pushDemand, "field 'demandRange' and method 'onClick'");
    target.demandRange = finder.castView(view, R.id.selectCommon_demandRange_activity_pushDemand, "field 'demandRange'", SelectCommonItemView.class);
    view2131624680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line15dp = finder.findRequiredView(source, R.id.line_15dp, "field 'line15dp'");
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    // This view has no field; it is bound only so its clicks reach onClick.
    view = finder.findRequiredView(source, R.id.tv, "method 'onClick'");
    view2131624655 = view;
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
    // this.target is nulled at the end, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.demandName = null;
    target.demandLabel = null;
    target.demandRange = null;
    target.line15dp = null;
    target.wvContent = null;
    target.tvHint = null;

    // Removing the listeners drops the views' references to the activity through the forwarding
    // callbacks.
    view2131624678.setOnClickListener(null);
    view2131624678 = null;
    view2131624679.setOnClickListener(null);
    view2131624679 = null;
    view2131624680.setOnClickListener(null);
    view2131624680 = null;
    view2131624655.setOnClickListener(null);
    view2131624655 = null;

    this.target = null;
  }
}
