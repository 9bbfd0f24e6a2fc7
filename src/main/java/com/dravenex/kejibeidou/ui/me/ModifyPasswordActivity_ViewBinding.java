/*
 * Fills ModifyPasswordActivity's four view fields from the source and sends clicks on the submit
 * button to target.onClick; unbind clears the fields and the listener. Each findRequired lookup
 * throws if its id is absent or of another type.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class ModifyPasswordActivity_ViewBinding<T extends ModifyPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener from the submit button.
   */
  private View view2131624543;

  public ModifyPasswordActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.setting_yu_password = finder.findRequiredViewAsType(source, R.id.setting_yu_password, "field 'setting_yu_password'", EditText.class);
    target.setting_new_password = finder.findRequiredViewAsType(source, R.id.setting_new_password, "field 'setting_new_password'", EditText.class);
    target.setting_new_ok_password = finder.findRequiredViewAsType(source, R.id.setting_new_ok_password, "field 'setting_new_ok_password'", EditText.class);
    view = finder.findRequiredView(source, R.id.setting_submit_password, "field 'setting_submit_password' and method 'onClick'");
    target.setting_submit_password = finder.castView(view, R.id.setting_submit_password, "field 'setting_submit_password'", Button.class);
    view2131624543 = view;
    // ButterKnife's debouncing listener drops a click that follows another before clicks are
    // re-enabled on the main thread, so a double tap submits once.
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
    // A second unbind throws, since target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.setting_yu_password = null;
    target.setting_new_password = null;
    target.setting_new_ok_password = null;
    target.setting_submit_password = null;

    view2131624543.setOnClickListener(null);
    view2131624543 = null;

    this.target = null;
  }
}
