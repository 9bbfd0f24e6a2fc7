/*
 * Shows one address-book contact, passed in through the launching intent, and offers a button that
 * opens the invite screen. initViews sets the layout and binds the annotated views. initData
 * relies on those bound views to set the title bar and fill the name, number and info texts from
 * the "book" extra. Clicks on the button reach onClick through the binding, which starts
 * MyInviteActivity.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.ui.me.MyInviteActivity;

public class AddressBookPhoneInfoActivity extends BaseWithTitleActivity {

    @BindView(R.id.iv_address_book_phone_info_img)
    ImageView mIvAddressBookPhoneInfoImg;
    @BindView(R.id.tv_address_book_phone_info_name)
    TextView mTvAddressBookPhoneinfoName;
    @BindView(R.id.tv_address_book_phone_info_phone_number)
    TextView mTvAddressBookPhoneinfoNameNumber;
    @BindView(R.id.tv_address_book_phone_info_phone_info)
    TextView mTvAddressBookPhoneInfoPhoneInfo;
    @BindView(R.id.btn_click_handle)
    Button mBtnInvite;

    private static String TAG = AddressBookPhoneInfoActivity.class.getSimpleName();

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_address_book_phone_info);
        // This must follow setContentView, since the annotated views are looked up in the layout
        // just set.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_info), "");
        mBtnInvite.setText(getString(R.string.str_address_book_info_invite));
        Bundle bundle = getIntent().getExtras();
        // With no extras, or no "book" entry, the text views keep whatever the layout gives them.
        if (bundle != null) {
            SystemAddressBookEntity mBook = (SystemAddressBookEntity) bundle.getSerializable("book");
            if (mBook != null) {
                mTvAddressBookPhoneinfoName.setText(mBook.getBookName());
                mTvAddressBookPhoneinfoNameNumber.setText(mBook.getBookPhoneNumber());
                // The info line is the contact name with the hint string appended directly, with
                // no separator added.
                mTvAddressBookPhoneInfoPhoneInfo.setText(mBook.getBookName() + getString(R.string.str_address_book_info_hint));
            }
        }

    }

    /**
     * Left empty, so this screen adds no extra title-bar action.
     */
    @Override
    protected void setMoreAction() {

    }

    /**
     * The annotation makes the binding attach this method as the button's click listener.
     */
    @OnClick(R.id.btn_click_handle)
    @Override
    public void onClick(View v) {
        // The click goes to the base class first; only then is the invite button handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_click_handle:
                startActivity(MyInviteActivity.class);
                break;
        }

    }
}
