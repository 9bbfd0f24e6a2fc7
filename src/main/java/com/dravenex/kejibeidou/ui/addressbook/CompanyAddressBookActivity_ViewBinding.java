/*
 * Connects CompanyAddressBookActivity's annotated fields to views from the layout and undoes that
 * later. The constructor looks up each required view, checks its type and assigns it to the
 * activity's field. It also routes clicks on the search bar to the activity's onClick. unbind
 * clears the same fields, removes the listener and drops the target, so a second unbind fails.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.SideBarView;

public class CompanyAddressBookActivity_ViewBinding<T extends CompanyAddressBookActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  private View rlIncludeSearchView;

  public CompanyAddressBookActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The search bar is both a field and a click source, so it gets one lookup and one debounced
    // listener that calls onClick.
    view = finder.findRequiredView(source, R.id.rl_include_search, "field 'rlIncludeSearch' and method 'onClick'");
    target.rlIncludeSearch = finder.castView(view, R.id.rl_include_search, "field 'rlIncludeSearch'", RelativeLayout.class);
    rlIncludeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cetvCompanyAddressBookSearch = finder.findRequiredViewAsType(source, R.id.cetv_company_address_book_search, "field 'cetvCompanyAddressBookSearch'", ClearEditTextView.class);
    target.lvCompanyAddressBookListview = finder.findRequiredViewAsType(source, R.id.lv_company_address_book_listview, "field 'lvCompanyAddressBookListview'", ListView.class);
    target.lvCompanyAddressBookDialog = finder.findRequiredViewAsType(source, R.id.lv_company_address_book_dialog, "field 'lvCompanyAddressBookDialog'", TextView.class);
    target.lvCompanyAddressBookSidrbar = finder.findRequiredViewAsType(source, R.id.lv_company_address_book_sidrbar, "field 'lvCompanyAddressBookSidrbar'", SideBarView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rlIncludeSearch = null;
    target.cetvCompanyAddressBookSearch = null;
    target.lvCompanyAddressBookListview = null;
    target.lvCompanyAddressBookDialog = null;
    target.lvCompanyAddressBookSidrbar = null;

    // The listener is removed so the view no longer holds a reference to the activity.
    rlIncludeSearchView.setOnClickListener(null);
    rlIncludeSearchView = null;

    this.target = null;
  }
}
