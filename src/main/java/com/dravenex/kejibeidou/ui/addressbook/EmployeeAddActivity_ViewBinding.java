/*
 * Connects EmployeeAddActivity's annotated fields to views found in source and routes clicks on
 * the save-and-continue button and on the contact image to the activity's onClick. Every lookup is
 * required, so the layout must already be inflated with all four ids. unbind undoes the work
 * exactly once by nulling the fields and listeners, and a second call throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.TextCommonItemView;

public class EmployeeAddActivity_ViewBinding<T extends EmployeeAddActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listener set on this view.
   */
  private View view2131624146;

  private View view2131624372;

  public EmployeeAddActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
    view2131624146 = view;
    // DebouncingOnClickListener ignores a tap that follows too soon after the previous one, so a
    // quick double tap does not start two add requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_activity_cmployee_add_image, "field 'ivActivityCmployeeAddImage' and method 'onClick'");
    target.ivActivityCmployeeAddImage = finder.castView(view, R.id.iv_activity_cmployee_add_image, "field 'ivActivityCmployeeAddImage'", ImageView.class);
    view2131624372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two text fields have no click handling, so they are only looked up and cast.
    target.etLayoutTextCommonName = finder.findRequiredViewAsType(source, R.id.et_layout_text_common_name, "field 'etLayoutTextCommonName'", EditText.class);
    target.ctivLayoutTextCommonPhone = finder.findRequiredViewAsType(source, R.id.ctiv_layout_text_common_phone, "field 'ctivLayoutTextCommonPhone'", TextCommonItemView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of unbind, so this check makes a second call fail at once
    // instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnSave = null;
    target.ivActivityCmployeeAddImage = null;
    target.etLayoutTextCommonName = null;
    target.ctivLayoutTextCommonPhone = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624372.setOnClickListener(null);
    view2131624372 = null;

    this.target = null;
  }
}
