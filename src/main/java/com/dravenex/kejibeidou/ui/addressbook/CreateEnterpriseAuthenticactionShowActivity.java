/*
 * Static screen that shows the enterprise attestation layout under a back-button title; it has no
 * data, clicks or further actions.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import butterknife.ButterKnife;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

/**
 * 企业申请认证
 */

public class CreateEnterpriseAuthenticactionShowActivity extends BaseWithTitleActivity {

	private static String TAG = CreateEnterpriseAuthenticactionShowActivity.class.getSimpleName();

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_create_enterprise_authentication_show);
		ButterKnife.bind(mActivity);
	}

	@Override
	protected void initData() {
		setTitleContent(R.drawable.back, getString(R.string.str_create_company_attestation), 0);
	}

	@Override
	protected void setMoreAction() {

	}
}
