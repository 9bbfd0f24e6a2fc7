/*
 * Wires MyPhoneActivity to its layout. The constructor finds the phone TextView and the button in
 * source and stores them in the activity's fields. It also sends button clicks to target.onClick.
 * unbind undoes all of this and may run only once.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class MyPhoneActivity_ViewBinding<T extends MyPhoneActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on.
   */
  private View btnClickHandleView;

  public MyPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.phone = finder.findRequiredViewAsType(source, R.id.textView_phoneNum_activity_my_phone, "field 'phone'", TextView.class);
    // findRequiredView throws if the id is missing, and the quoted text names the field and method
    // in that error.
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.btn_click_handle, "field 'button'", Button.class);
    btnClickHandleView = view;
    // A debouncing listener drops rapid repeat taps, so a double tap cannot start
    // BindPhoneActivity twice.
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
    // target is cleared at the end of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.phone = null;
    target.button = null;

    btnClickHandleView.setOnClickListener(null);
    btnClickHandleView = null;

    this.target = null;
  }
}
