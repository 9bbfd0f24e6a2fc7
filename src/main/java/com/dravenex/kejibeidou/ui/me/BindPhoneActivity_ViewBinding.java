/*
 * Wires BindPhoneActivity's two text fields and code button to their views and routes the button's
 * clicks to the activity's onClick. The constructor does the lookups, and unbind undoes them, so
 * it must run at most once per binding.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class BindPhoneActivity_ViewBinding<T extends BindPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener that the constructor set on this view.
   */
  private View view2131624186;

  public BindPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups fail when a view with the id is missing; the quoted text names the field in
    // that error.
    target.phoneNum = finder.findRequiredViewAsType(source, R.id.editText_phoneNum_activity_bindPhone, "field 'phoneNum'", EditText.class);
    target.code = finder.findRequiredViewAsType(source, R.id.editText_code_activity_bindPhone, "field 'code'", EditText.class);
    view = finder.findRequiredView(source, R.id.button_getCode_activity_bindPhone, "field 'btnGetRegistCode' and method 'onClick'");
    target.btnGetRegistCode = finder.castView(view, R.id.button_getCode_activity_bindPhone, "field 'btnGetRegistCode'", Button.class);
    view2131624186 = view;
    // The debouncing listener drops rapid repeat clicks before forwarding them to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.phoneNum = null;
    target.code = null;
    target.btnGetRegistCode = null;

    view2131624186.setOnClickListener(null);
    view2131624186 = null;

    this.target = null;
  }
}
