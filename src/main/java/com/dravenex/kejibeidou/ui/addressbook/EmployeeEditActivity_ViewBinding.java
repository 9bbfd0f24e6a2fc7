/*
 * Fills EmployeeEditActivity's two TextCommonItemView fields and its button from source and sends
 * button clicks to the activity's onClick. The lookups are required, so the layout must contain
 * all three ids. unbind clears the fields and the listener once and throws if it is called again.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.TextCommonItemView;

public class EmployeeEditActivity_ViewBinding<T extends EmployeeEditActivity> implements Unbinder {
  protected T target;

  private View view2131624146;

  public EmployeeEditActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tivEmccEmployeeEditName = finder.findRequiredViewAsType(source, R.id.tiv_emcc_employee_edit_name, "field 'tivEmccEmployeeEditName'", TextCommonItemView.class);
    target.tivEmccEmployeeEditPhone = finder.findRequiredViewAsType(source, R.id.tiv_emcc_employee_edit_phone, "field 'tivEmccEmployeeEditPhone'", TextCommonItemView.class);
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'btnSave' and method 'onClick'");
    target.btnSave = finder.castView(view, R.id.btn_click_handle, "field 'btnSave'", Button.class);
    view2131624146 = view;
    // The debouncing listener ignores a tap that follows too soon after the previous one before
    // passing the click to onClick.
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
    // A cleared target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tivEmccEmployeeEditName = null;
    target.tivEmccEmployeeEditPhone = null;
    target.btnSave = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;

    this.target = null;
  }
}
