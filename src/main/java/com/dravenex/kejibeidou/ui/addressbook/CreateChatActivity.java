/*
 * Shows a two-row menu. One row opens CompanySelectActivit with action "create_chat", and the
 * other opens CreateGroupChatActivity with no extras; setMoreAction does nothing.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.ui.im.CreateGroupChatActivity;

/**
 * 通讯录群  选择
 */
public class CreateChatActivity extends BaseWithTitleActivity {

	private static String TAG = CreateChatActivity.class.getSimpleName();
	@BindView(R.id.ll_my_group_create_chat)
	LinearLayout mLlMyGroupCreateChat;
	@BindView(R.id.ll_my_group_launch_chat)
	LinearLayout mLlMyGroupLaunchChat;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_create_chat);
		ButterKnife.bind(mActivity);
	}

	@Override
	protected void initData() {
		setRightText(R.drawable.back, getString(R.string.str_my_group_create), "");
	}

	@OnClick({R.id.ll_my_group_create_chat, R.id.ll_my_group_launch_chat})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_my_group_create_chat://创建企业群
				Bundle bundle = new Bundle();
				// The "action" string tells CompanySelectActivit which flow it was opened for.
				bundle.putString("action", "create_chat");
				startActivity(CompanySelectActivit.class, bundle);
				break;
			case R.id.ll_my_group_launch_chat://发起聊天
				startActivity(CreateGroupChatActivity.class);
				break;

		}
	}

	@Override
	protected void setMoreAction() {

	}
}
