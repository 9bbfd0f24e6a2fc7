/*
 * Shows the enterprise registration notes in a RichEditor. The page loads in setMoreAction, and
 * the next button opens CreateEnterpriseExplainEditNameActivity.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;

import jp.wasabeef.richeditor.RichEditor;

/**
 *  注册须知
 */

public class CreateEnterpriseExplainActivity extends BaseWithTitleActivity {

	private static String TAG = CreateEnterpriseExplainActivity.class.getSimpleName();

	@BindView(R.id.wv_create_enterprise_explain)
	RichEditor wvCreateEnterpriseExplain;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_create_enterprise_explain);
		ButterKnife.bind(mActivity);
	}

	@Override
	protected void initData() {
		setRightText(R.drawable.back, getString(R.string.str_address_book_create_company), "");
		wvCreateEnterpriseExplain.getSettings().setDefaultTextEncodingName("UTF-8");
		// 禁止webView滑动
        wvCreateEnterpriseExplain.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {
				return true;
			}
		});
	}

	@Override
	protected void setMoreAction() {
		// The page is loaded only after initData has set the encoding and the touch block.
		wvCreateEnterpriseExplain.loadUrl("http://www.app-portal.example/mShare/appCreateEnterpriseNotes.html");
	}

	@OnClick({R.id.btn_create_enterprise_explain_next})
	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
			case R.id.btn_create_enterprise_explain_next:
				startActivity(CreateEnterpriseExplainEditNameActivity.class);
				break;
		}
	}
}
