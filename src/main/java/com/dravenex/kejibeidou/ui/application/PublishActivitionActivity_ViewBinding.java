/*
 * Connects views found in source to fields of a PublishActivitionActivity and routes their input
 * events back to it. The constructor looks up each view through the Finder, casts it to the
 * field's type and stores it on target. Views that take events also get a listener that forwards
 * to target.onClick or target.onCheckedChanged, and are kept in the private view fields. unbind
 * reverses all of this: it clears the target's fields, detaches every listener installed here and
 * drops its own references, so it can succeed only once per instance.
 */
package com.dravenex.kejibeidou.ui.application;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.InputItemTextView;
import com.dravenex.kejibeidou.view.SelectItemTextView;
import com.zcw.togglebutton.ToggleButton;

import jp.wasabeef.richeditor.RichEditor;

public class PublishActivitionActivity_ViewBinding<T extends PublishActivitionActivity> implements Unbinder {
  /**
   * Held until unbind and set to null there, which is how a second unbind call is detected.
   */
  protected T target;

  /**
   * Each private view field keeps a view that received a listener in the constructor so unbind can
   * remove that listener; views bound only to a target field are not kept here.
   */
  private View view2131624631;

  private View view2131624632;

  private View view2131624636;

  private View view2131624633;

  private View view2131624640;

  private View view2131624641;

  private View view2131624643;

  private View view2131624646;

  private View view2131624647;

  private View view2131624644;

  /**
   * target is final because the anonymous listeners capture it. Each required lookup throws, with
   * a message naming the quoted field or method, if source has no view with that id, so the layout
   * must contain every one of them.
   */
  public PublishActivitionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Reused for each listener-bearing view: the view is found once, cast for the target field,
    // saved to its private field, then given its listener.
    View view;
    target.iitvTitle = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_title, "field 'iitvTitle'", InputItemTextView.class);
    target.llIfCanjoinUntilEnd = finder.findRequiredViewAsType(source, R.id.ll_if_canjoin_until_end, "field 'llIfCanjoinUntilEnd'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_start_time, "field 'sitvStartTime' and method 'onClick'");
    target.sitvStartTime = finder.castView(view, R.id.sitv_publish_activition_start_time, "field 'sitvStartTime'", SelectItemTextView.class);
    view2131624631 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the previous one has been
    // handled; doClick receives the clicked view, and every click listener here calls the same
    // target.onClick, so that method must tell the views apart by it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_end_time, "field 'sitvEndTime' and method 'onClick'");
    target.sitvEndTime = finder.castView(view, R.id.sitv_publish_activition_end_time, "field 'sitvEndTime'", SelectItemTextView.class);
    view2131624632 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_join_end_time, "field 'sitvJoinEndTime' and method 'onClick'");
    target.sitvJoinEndTime = finder.castView(view, R.id.sitv_publish_activition_join_end_time, "field 'sitvJoinEndTime'", SelectItemTextView.class);
    view2131624636 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    // The check box reports state changes rather than clicks; its listener passes the button and
    // its new checked state to target.onCheckedChanged.
    view = finder.findRequiredView(source, R.id.cb_publish_activition_canjoin_until_end, "field 'checkBox' and method 'onCheckedChanged'");
    target.checkBox = finder.castView(view, R.id.cb_publish_activition_canjoin_until_end, "field 'checkBox'", CheckBox.class);
    view2131624633 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    target.iiContracts = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_contacts, "field 'iiContracts'", InputItemTextView.class);
    target.iitvTelephone = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_telephone, "field 'iitvTelephone'", InputItemTextView.class);
    target.iitvAddress = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_address, "field 'iitvAddress'", InputItemTextView.class);
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_poster, "field 'sitvPoster' and method 'onClick'");
    target.sitvPoster = finder.castView(view, R.id.sitv_publish_activition_poster, "field 'sitvPoster'", SelectItemTextView.class);
    view2131624640 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_entry_form, "field 'sitvForm' and method 'onClick'");
    target.sitvForm = finder.castView(view, R.id.sitv_publish_activition_entry_form, "field 'sitvForm'", SelectItemTextView.class);
    view2131624641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.iitvNumber = finder.findRequiredViewAsType(source, R.id.iitv_publish_activition_number, "field 'iitvNumber'", InputItemTextView.class);
    target.wvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'wvContent'", RichEditor.class);
    target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_range, "field 'sitvRange' and method 'onClick'");
    target.sitvRange = finder.castView(view, R.id.sitv_publish_activition_range, "field 'sitvRange'", SelectItemTextView.class);
    view2131624643 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_activition_save_as_draft, "field 'tvPublishAsDraft' and method 'onClick'");
    target.tvPublishAsDraft = finder.castView(view, R.id.tv_publish_activition_save_as_draft, "field 'tvPublishAsDraft'", TextView.class);
    view2131624646 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_publish_activition_publish, "field 'tvPublish' and method 'onClick'");
    target.tvPublish = finder.castView(view, R.id.tv_publish_activition_publish, "field 'tvPublish'", TextView.class);
    view2131624647 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    target.toggleButton = finder.findRequiredViewAsType(source, R.id.toggleButton_activity_pushActivity, "field 'toggleButton'", ToggleButton.class);
    // This view is bound only for its click handler, so no target field is set for it and unbind
    // only detaches its listener.
    view = finder.findRequiredView(source, R.id.sitv_publish_activition_content, "method 'onClick'");
    view2131624644 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied into a local so the null check and the field clearing below work on the same
    // reference.
    T target = this.target;
    // A null target means unbind already ran; a second call throws instead of failing on the
    // already cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls every field the constructor assigned, including the ones that never got a listener.
    target.iitvTitle = null;
    target.llIfCanjoinUntilEnd = null;
    target.sitvStartTime = null;
    target.sitvEndTime = null;
    target.sitvJoinEndTime = null;
    target.checkBox = null;
    target.iiContracts = null;
    target.iitvTelephone = null;
    target.iitvAddress = null;
    target.sitvPoster = null;
    target.sitvForm = null;
    target.iitvNumber = null;
    target.wvContent = null;
    target.tvHint = null;
    target.sitvRange = null;
    target.tvPublishAsDraft = null;
    target.tvPublish = null;
    target.toggleButton = null;

    // Listeners are removed before the references are dropped; each anonymous listener holds
    // target, so leaving them attached would keep the activity reachable from its views.
    view2131624631.setOnClickListener(null);
    view2131624631 = null;
    view2131624632.setOnClickListener(null);
    view2131624632 = null;
    view2131624636.setOnClickListener(null);
    view2131624636 = null;
    ((CompoundButton) view2131624633).setOnCheckedChangeListener(null);
    view2131624633 = null;
    view2131624640.setOnClickListener(null);
    view2131624640 = null;
    view2131624641.setOnClickListener(null);
    view2131624641 = null;
    view2131624643.setOnClickListener(null);
    view2131624643 = null;
    view2131624646.setOnClickListener(null);
    view2131624646 = null;
    view2131624647.setOnClickListener(null);
    view2131624647 = null;
    view2131624644.setOnClickListener(null);
    view2131624644 = null;

    // Marks the binding as cleared for the check at the start of unbind.
    this.target = null;
  }
}
