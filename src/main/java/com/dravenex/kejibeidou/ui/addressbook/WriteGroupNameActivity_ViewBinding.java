/*
 * Binds WriteGroupNameActivity's four view fields from the source. It routes clicks on the clear
 * icon to target.onClick through a debouncing listener. unbind nulls those fields and detaches the
 * listener; a second unbind throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class WriteGroupNameActivity_ViewBinding<T extends WriteGroupNameActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the clear icon view so unbind can remove its click listener; the other views need no
   * listener cleanup.
   */
  private View view2131624826;

  public WriteGroupNameActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mIvWriteGroupNameImg = finder.findRequiredViewAsType(source, R.id.iv_write_group_name_img, "field 'mIvWriteGroupNameImg'", ImageView.class);
    target.mEtWriteGroupName = finder.findRequiredViewAsType(source, R.id.et_write_group_name, "field 'mEtWriteGroupName'", EditText.class);
    // Looks up the clear icon as a plain View first, because it needs both a typed field and a
    // click listener. castView then gives the ImageView for the field.
    view = finder.findRequiredView(source, R.id.ctv_write_group_name_clear, "field 'mCtvWriteGroupNameClear' and method 'onClick'");
    target.mCtvWriteGroupNameClear = finder.castView(view, R.id.ctv_write_group_name_clear, "field 'mCtvWriteGroupNameClear'", ImageView.class);
    view2131624826 = view;
    // The debouncing listener drops rapid repeat taps before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.groupName = finder.findRequiredViewAsType(source, R.id.group_name, "field 'groupName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of unbind, so a second call fails here and no field is touched
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvWriteGroupNameImg = null;
    target.mEtWriteGroupName = null;
    target.mCtvWriteGroupNameClear = null;
    target.groupName = null;

    view2131624826.setOnClickListener(null);
    view2131624826 = null;

    this.target = null;
  }
}
