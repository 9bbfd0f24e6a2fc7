/*
 * Looks up the search screen's four views in the given source, stores them in the activity's
 * fields, and passes taps on the cancel text to the activity's onClick. The constructor does all
 * of the binding at once. Unbind undoes it by clearing the fields and detaching the listener; it
 * nulls the target last, so a second call throws.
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

public class AddressBookSearchActivity_ViewBinding<T extends AddressBookSearchActivity> implements Unbinder {
  protected T target;

  /**
   * Keeps the cancel view so unbind can remove its click listener after the target's own field is
   * cleared.
   */
  private View tvAddressBookSearchCancelView;

  public AddressBookSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mCetvAddressBookSearch = finder.findRequiredViewAsType(source, R.id.cetv_address_book_search, "field 'mCetvAddressBookSearch'", ClearEditTextView.class);
    view = finder.findRequiredView(source, R.id.tv_address_book_search_cancel, "field 'mTvAddressBookSearchCancel' and method 'onClick'");
    target.mTvAddressBookSearchCancel = finder.castView(view, R.id.tv_address_book_search_cancel, "field 'mTvAddressBookSearchCancel'", TextView.class);
    tvAddressBookSearchCancelView = view;
    // The debouncing wrapper drops taps that come too soon after an earlier one, so only the first
    // reaches onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlAddressBookSearchHint = finder.findRequiredViewAsType(source, R.id.rl_address_book_search_hint, "field 'mRlAddressBookSearchHint'", RelativeLayout.class);
    target.mLlAddressBookSearchListView = finder.findRequiredViewAsType(source, R.id.lv_address_book_search_listview, "field 'mLlAddressBookSearchListView'", ListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCetvAddressBookSearch = null;
    target.mTvAddressBookSearchCancel = null;
    target.mRlAddressBookSearchHint = null;
    target.mLlAddressBookSearchListView = null;

    tvAddressBookSearchCancelView.setOnClickListener(null);
    tvAddressBookSearchCancelView = null;

    this.target = null;
  }
}
