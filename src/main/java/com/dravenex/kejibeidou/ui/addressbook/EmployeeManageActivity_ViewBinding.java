/*
 * Finds each annotated view of an EmployeeManageActivity through the Finder, casts it to the
 * field's type and stores it in the activity. It attaches debounced click listeners to the add
 * button and the search placeholder, and both forward to the activity's onClick. unbind undoes all
 * of this by nulling every view field, detaching both listeners and dropping the target. After
 * that, a second unbind call throws IllegalStateException.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.SideBarView;

public class EmployeeManageActivity_ViewBinding<T extends EmployeeManageActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the add-button view so unbind can remove its click listener.
   */
  private View view2131624146;

  /**
   * Holds the search-placeholder view so unbind can remove its click listener.
   */
  private View view2131624960;

  public EmployeeManageActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when the id is missing from the
    // layout or the view has another type, so the layout and the annotated fields must stay in
    // step.
    target.employeeManageCompanyName = finder.findRequiredViewAsType(source, R.id.tv_employee_manage_company_name, "field 'employeeManageCompanyName'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'employeeManageEmployeeSave' and method 'onClick'");
    target.employeeManageEmployeeSave = finder.castView(view, R.id.btn_click_handle, "field 'employeeManageEmployeeSave'", Button.class);
    view2131624146 = view;
    // DebouncingOnClickListener ignores extra clicks until the current one has been dispatched, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.employeeManageEmployeeList = finder.findRequiredViewAsType(source, R.id.lv_employee_manage_employee_list, "field 'employeeManageEmployeeList'", ListView.class);
    view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlIncludeSearch' and method 'onClick'");
    target.rlIncludeSearch = finder.castView(view, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
    view2131624960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetvCompanyManageCompanySearch = finder.findRequiredViewAsType(source, R.id.cetv_employee_manage_company_search, "field 'cetvCompanyManageCompanySearch'", ClearEditTextView.class);
    target.lvCompanyManageCompanyDialog = finder.findRequiredViewAsType(source, R.id.lv_employee_manage_company_dialog, "field 'lvCompanyManageCompanyDialog'", TextView.class);
    target.lvCompanyManageCompanySidrbar = finder.findRequiredViewAsType(source, R.id.lv_employee_manage_company_sidrbar, "field 'lvCompanyManageCompanySidrbar'", SideBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran; failing here stops the listener clean-up below from
    // running twice on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.employeeManageCompanyName = null;
    target.employeeManageEmployeeSave = null;
    target.employeeManageEmployeeList = null;
    target.rlIncludeSearch = null;
    target.cetvCompanyManageCompanySearch = null;
    target.lvCompanyManageCompanyDialog = null;
    target.lvCompanyManageCompanySidrbar = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;
    view2131624960.setOnClickListener(null);
    view2131624960 = null;

    this.target = null;
  }
}
