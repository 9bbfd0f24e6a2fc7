/*
 * Looks up each bound view of AddressBookPhoneActivity in the given source, casts it and stores it
 * on the activity. It also sends clicks on the search bar and the confirm button to the activity's
 * onClick. The constructor does all the binding at once. unbind undoes it by clearing the fields
 * and listeners, and it may run only once.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.SideBarView;

public class AddressBookPhoneActivity_ViewBinding<T extends AddressBookPhoneActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the binding as cleared.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the search bar.
   */
  private View view2131624960;

  /**
   * Kept so that unbind can remove the click listener from the confirm button.
   */
  private View view2131624141;

  public AddressBookPhoneActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // A required lookup throws when the view is missing or has the wrong type, and the message
    // names the field.
    target.mTextDialog = finder.findRequiredViewAsType(source, R.id.lv_address_book_phone_dialog, "field 'mTextDialog'", TextView.class);
    target.mSideBarView = finder.findRequiredViewAsType(source, R.id.lv_address_book_phone_sidrbar, "field 'mSideBarView'", SideBarView.class);
    // Fetched as a plain View first so that the same instance gets both the field cast and the
    // click listener.
    view = finder.findRequiredView(source, R.id.rl_include_search, "field 'mLlAddressBookPhoneSearchView' and method 'onClick'");
    target.mLlAddressBookPhoneSearchView = finder.castView(view, R.id.rl_include_search, "field 'mLlAddressBookPhoneSearchView'", RelativeLayout.class);
    view2131624960 = view;
    // The debouncing listener ignores rapid repeat clicks and passes the rest to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCetvAddressBookPhoneSearch = finder.findRequiredViewAsType(source, R.id.cetv_address_book_phone_search, "field 'mCetvAddressBookPhoneSearch'", ClearEditTextView.class);
    target.lvAddressBookPhoneListview = finder.findRequiredViewAsType(source, R.id.lv_address_book_phone_listview, "field 'lvAddressBookPhoneListview'", ListView.class);
    target.rlAddressBookPhoneSelectView = finder.findRequiredViewAsType(source, R.id.rl_address_book_phone_select_view, "field 'rlAddressBookPhoneSelectView'", RelativeLayout.class);
    view = finder.findRequiredView(source, R.id.btn_address_book_phone_select_confirm, "field 'btnAddressBookPhoneSelectConfirm' and method 'onClick'");
    target.btnAddressBookPhoneSelectConfirm = finder.castView(view, R.id.btn_address_book_phone_select_confirm, "field 'btnAddressBookPhoneSelectConfirm'", Button.class);
    view2131624141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddressBookPhoneSelectNum = finder.findRequiredViewAsType(source, R.id.tv_address_book_phone_select_num, "field 'tvAddressBookPhoneSelectNum'", TextView.class);
    target.llAddressBookPhoneSelectShow = finder.findRequiredViewAsType(source, R.id.ll_address_book_phone_select_show, "field 'llAddressBookPhoneSelectShow'", LinearLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTextDialog = null;
    target.mSideBarView = null;
    target.mLlAddressBookPhoneSearchView = null;
    target.mCetvAddressBookPhoneSearch = null;
    target.lvAddressBookPhoneListview = null;
    target.rlAddressBookPhoneSelectView = null;
    target.btnAddressBookPhoneSelectConfirm = null;
    target.tvAddressBookPhoneSelectNum = null;
    target.llAddressBookPhoneSelectShow = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    view2131624960.setOnClickListener(null);
    view2131624960 = null;
    view2131624141.setOnClickListener(null);
    view2131624141 = null;

    this.target = null;
  }
}
