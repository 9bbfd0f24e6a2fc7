/*
 * Shows the logged-in user's friends in a selectable list and returns the uids of the chosen
 * friends to the caller. initData builds the adapter over friendList, setListener attaches the
 * count listener and the adapter, and setMoreAction shows a progress dialog and fetches the
 * friends. The response is appended to friendList and the adapter is refreshed. Each time the
 * adapter reports its check states, they are stored in checks and the confirm button shows the
 * count. Confirming copies the checked uids into the result intent.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.SelectFriendListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.inter.MemberCountChangedListener;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**邀请好友与会
 */
public class InviteGuestFormFriendActivity extends BaseWithTitleActivity{

	private static final String TAG = InviteGuestFormFriendActivity.class.getSimpleName();
	@BindView(R.id.lv_select_expert)
	PullToRefreshListView lvSelectExpert;
	@BindView(R.id.right_text_btn)
	TextView btnConfirm;

	private Intent intent;
	private ArrayList<String> friendCodes;
	private Dialog progressDialog;
	private SelectFriendListAdapter adapter;
	/**
	 * Check states from the adapter, matched by index with friendList. It stays null until the
	 * adapter first reports a change.
	 */
	private List<Boolean> checks;
	private List<TCUserEntity> friendList;
	private MemberCountChangedListener countChangeListener;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_select_expert);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		setRightText(R.drawable.back, "好友通讯录", getString(R.string.str_confirm));
		progressDialog = getProgressDialog("", getString(R.string.str_load));
		lvSelectExpert.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		intent = getIntent();
		// The incoming codes serve only as a container: the confirm handler clears them before
		// adding the checked uids, so a null extra is replaced with an empty list.
		friendCodes = intent.getStringArrayListExtra("friendCodes");
		if (friendCodes == null) {
			friendCodes = new ArrayList<>();
		}
		//实例化ListView的adapter
		friendList = new ArrayList<>();
		adapter = new SelectFriendListAdapter(this, R.layout.item_list_select_friend, friendList);
		//关闭下拉刷新
		lvSelectExpert.setMode(PullToRefreshBase.Mode.DISABLED);
	}

	@Override
	protected void setMoreAction() {
		progressDialog.show();
		getFriendList();
	}

	@OnClick({R.id.leftlayout, R.id.right_text_btn})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.leftlayout:
				finish();
				break;
			//点击确定返回选中的好友
			case R.id.right_text_btn:
				// Walks checks by index and maps each true entry to the friend at the same
				// position. For example, checks [true, false, true] add the uids of friendList
				// items 0 and 2. The intent that started this screen is returned with the list
				// under "friends" and result code 304.
				friendCodes.clear();
				for (int i = 0; i < checks.size(); i++) {
					if(checks.get(i)){
						friendCodes.add(friendList.get(i).getUid());
					}
				}
				intent.putStringArrayListExtra("friends", friendCodes);
				setResult(304, intent);
				finish();
				break;
		}
	}

	@Override
	protected void setListener() {
		/**
		 * 设置刷新监听
		 */
		lvSelectExpert.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				getFriendList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

			}
		});
		countChangeListener = new MemberCountChangedListener() {
			@Override
			public void onCountChanged(List<Boolean> checkDatas) {
				if (checkDatas != null) {
					checks = checkDatas;
					int count = 0;
					for (int i = 0; i < checkDatas.size(); i++) {
						if (checkDatas.get(i).booleanValue()) {
							count++;
						}
					}
					// With two checked entries the button reads 确定(2).
					btnConfirm.setText("确定(" + count + ")");
				}
			}
		};
		// The adapter is created in initData, so this method depends on initData having run first.
		adapter.setOnMemberCountChangedListener(countChangeListener);
		lvSelectExpert.setAdapter(adapter);
	}

	private void getFriendList(){
		String url = "http://www.sample-host.example/ucenter/user/api/friendList";
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uid", ChatCommon.getLoginResult(mActivity).getUid());
		loadData(url, HttpMethod.GET, params, new EntityCallBack<TCUserMyFriendData>() {
			@Override
			public void onError(Call call, Exception e, int id) {
				if (progressDialog.isShowing()) progressDialog.dismiss();
				LogUtils.i(TAG, e.getMessage());
			}

			@Override
			public void onResponse(TCUserMyFriendData response, int id) {
				if (progressDialog.isShowing()) progressDialog.dismiss();
				// Data is added only when the state code is 0. Users are appended rather than
				// replacing earlier entries. On error the dialog is closed and the message is
				// logged.
				if(response.getState().getCode() == 0) {
					List<TCUserEntity> users = response.getData();
					if(users != null) {
						LogUtils.i("userList size=" + friendList.size());
						friendList.addAll(users);
						adapter.refreshData();
					}
				}
			}
		});
	}
}
