/*
 * Shows the phone number handed in by the launching Intent and offers a button to change it.
 * initPreViewAction reads the "phoneNum" extra, initViews inflates and binds the views, and
 * initData writes the number and button label. Pressing the button opens BindPhoneActivity.
 */
package com.dravenex.kejibeidou.ui.me;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 我的手机号
 */
public class MyPhoneActivity extends BaseWithTitleActivity {
    @BindView(R.id.textView_phoneNum_activity_my_phone)
    TextView phone;             //手机号码
    @BindView(R.id.btn_click_handle)
    Button button;

    /**
     * Comes from the "phoneNum" extra; if that extra is absent it is null, and string
     * concatenation then shows "绑定手机号: null".
     */
    private String phoneNum;

    @Override
    protected void setMoreAction() {

    }

    @Override
    protected void initPreViewAction() {
        phoneNum = getIntent().getStringExtra("phoneNum");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_phone);

        ButterKnife.bind(mActivity);


    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "我的手机号", "");
        button.setText("更换手机号");
        phone.setText("绑定手机号: " + phoneNum);

    }

    /**
     * The binding registers this method for the button behind a debouncing listener, and the
     * switch still checks the id before acting.
     */
    @OnClick(R.id.btn_click_handle)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_click_handle:
                //更换手机号
                startActivity(BindPhoneActivity.class);
                break;
        }
    }
}
