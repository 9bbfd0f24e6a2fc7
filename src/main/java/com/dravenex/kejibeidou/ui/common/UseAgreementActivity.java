/*
 * Shows the usage agreement text from a string resource under a title bar with a back icon and an
 * empty right text.
 */
package com.dravenex.kejibeidou.ui.common;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 用户使用协议（注册页面点击协议进入）
 */
public class UseAgreementActivity extends BaseWithTitleActivity {

    @BindView(R.id.tv_use_agreement_content)
    TextView tvAgreementContent;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_use_agreement);
        // Binding must follow setContentView, because it looks up the agreement TextView in the
        // layout just set; initData then relies on that field being filled.
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_use_agreement_title), "");
        tvAgreementContent.setText(getString(R.string.str_use_agreement_content));
    }

    @Override
    protected void setMoreAction() {

    }
}
