/*
 * Finds each annotated view of AddressBookPhoneInfoActivity in source by id and stores it in the
 * matching field. It also routes button clicks to the activity's onClick through a debouncing
 * listener. unbind undoes this by clearing the fields, detaching the listener and dropping the
 * target, so a second call throws.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.dravenex.kejibeidou.R;

public class AddressBookPhoneInfoActivity_ViewBinding<T extends AddressBookPhoneInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the button so unbind can remove its click listener later.
   */
  private View view2131624146;

  public AddressBookPhoneInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mIvAddressBookPhoneInfoImg = finder.findRequiredViewAsType(source, R.id.iv_address_book_phone_info_img, "field 'mIvAddressBookPhoneInfoImg'", ImageView.class);
    target.mTvAddressBookPhoneinfoName = finder.findRequiredViewAsType(source, R.id.tv_address_book_phone_info_name, "field 'mTvAddressBookPhoneinfoName'", TextView.class);
    target.mTvAddressBookPhoneinfoNameNumber = finder.findRequiredViewAsType(source, R.id.tv_address_book_phone_info_phone_number, "field 'mTvAddressBookPhoneinfoNameNumber'", TextView.class);
    target.mTvAddressBookPhoneInfoPhoneInfo = finder.findRequiredViewAsType(source, R.id.tv_address_book_phone_info_phone_info, "field 'mTvAddressBookPhoneInfoPhoneInfo'", TextView.class);
    // The button is found once as a plain View and then cast, because the same view serves both
    // the field and the click listener.
    view = finder.findRequiredView(source, R.id.btn_click_handle, "field 'mBtnInvite' and method 'onClick'");
    target.mBtnInvite = finder.castView(view, R.id.btn_click_handle, "field 'mBtnInvite'", Button.class);
    view2131624146 = view;
    // The debouncing listener ignores taps that come too quickly after one already handled.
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
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAddressBookPhoneInfoImg = null;
    target.mTvAddressBookPhoneinfoName = null;
    target.mTvAddressBookPhoneinfoNameNumber = null;
    target.mTvAddressBookPhoneInfoPhoneInfo = null;
    target.mBtnInvite = null;

    view2131624146.setOnClickListener(null);
    view2131624146 = null;

    this.target = null;
  }
}
