/*
 * Binds the four view fields of a JoiningActivity and routes clicks on the submit button and the
 * back area to target.onClick. unbind sets the fields to null and removes both listeners, and it
 * can succeed only once.
 */
package com.dravenex.kejibeidou.ui.application.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class JoiningActivity_ViewBinding<T extends JoiningActivity> implements Unbinder {
  protected T target;

  /**
   * Both views are kept only so that unbind can remove their listeners.
   */
  private View view2131624146;

  private View view2131624075;

  public JoiningActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.participant = finder.findRequiredViewAsType(source, R.id.editText_participant_activity_joining, "field 'participant'", EditText.class);
    target.mobile = finder.findRequiredViewAsType(source, R.id.editText_mobile_activity_joining, "field 'mobile'", EditText.class);
    // The button is found once and then cast, so the same view serves as the field and as the
    // click source.
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'button' and method 'onClick'");
    target.button = finder.castView(view, R.id.btn_click_handle, "field 'button'", Button.class);
    view2131624146 = view;
    // The debouncing listener filters rapid repeated clicks before passing a click on to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.linearLayout = finder.findRequiredViewAsType(source, R.id.linearLayout_activity_joining, "field 'linearLayout'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.leftlayout, "method 'onClick'");
    view2131624075 = view;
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
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.participant = null;
    target.mobile = null;
    target.button = null;
    target.linearLayout = null;

    // Removing the listeners stops these views from calling into the activity after its bindings
    // are cleared.
    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624075.setOnClickListener(null);
    view2131624075 = null;

    this.target = null;
  }
}
