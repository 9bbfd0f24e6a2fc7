/*
 * Shows the members of one enterprise, chosen by the "groupid" intent extra, and lets the
 * signed-in user make any of them an admin. initData builds the empty list, adapter, comparator,
 * side bar and progress dialog. setMoreAction then loads the members, keeps only non-creators with
 * status 2, sorts them and redraws the list. The adapter's add-admin callback goes to setAdmin,
 * which posts the chosen user's code and, on success, marks that row in place and sends a
 * broadcast. The side bar scrolls to the first row for a touched letter, and tapping a row opens
 * that member's home page.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.AddGroupAdminListAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.BookGroupUserComparator;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.AddGroupAdminListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.view.SideBarView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加企业管理员
 */

public class AddGroupAdminActivity extends BaseWithTitleActivity {

	/**
	 * 企业id
	 */
	private String groupId = "";
	@BindView(R.id.lv_member_list)
	ListView lvMemberList;
	@BindView(R.id.tv_member_surname)
	TextView tvSurname;
	@BindView(R.id.sbv_member)
	SideBarView sbvMember;

	/**
	 * The adapter shares this list. It is cleared and refilled in place and never replaced, so the
	 * adapter built in initData always sees the current rows.
	 */
	private List<BookGroupUserEntity> groups;
	private AddGroupAdminListAdapter adapter;
	private CharacterParserUtils characterParserUtils;
	private BookGroupUserComparator groupUserComparator;
	private Dialog progressDialog;

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_member_list);
		ButterKnife.bind(this);
	}

	@Override
	protected void initData() {
		setTitleContent(R.drawable.back, "添加管理员", 0);
		groupId = getIntent().getStringExtra("groupid");
		groups = new ArrayList<>();
		adapter = new AddGroupAdminListAdapter(mActivity, R.layout.item_list_add_admin, groups);
		adapter.setOnAddGroupAdminListener(addGroupAdminListener);
		lvMemberList.setAdapter(adapter);
		characterParserUtils = CharacterParserUtils.getInstance();
		groupUserComparator = new BookGroupUserComparator();
		sbvMember.setTextView(tvSurname);
		progressDialog = getProgressDialog("", getString(R.string.str_load));
	}

	/**
	 * Passes the adapter's user and row index straight to setAdmin, which later uses the index to
	 * overwrite that same row in groups.
	 */
	private AddGroupAdminListener addGroupAdminListener = new AddGroupAdminListener() {
		@Override
		public void onAddAdmin(BookGroupUserEntity user, int position) {
			setAdmin(user, position);
		}
	};

	/**
	 * 设置该用户为管理员
	 */
	private void setAdmin(final BookGroupUserEntity user, final int position) {
		Map<String, Object> map = new HashMap<>();
		// The request takes a list of admin codes, but this path always sends exactly one: the
		// tapped user's code.
		List<String> adminCodes = new ArrayList<>();
		adminCodes.clear();
		adminCodes.add(user.getCode());
		map.put("adminCodeList", adminCodes);
		map.put("enterpriseCode", groupId);
		map.put("userCode", mApplication.getLoginUser().getCode());
		postDataForEntity("http://www.appcenter.example/ucenter/exgroup/addGroupAdmin", map, new CallBack<MessagesEntity>() {
			@Override
			public void onSuccess(MessagesEntity data) {
				if (data.isSuccess()) {
					user.setManageState(1);
					// Writes the updated user back at the tapped row so the redraw shows manage
					// state 1. A reply whose success flag is false changes nothing and shows
					// nothing.
					groups.set(position, user);
					adapter.notifyDataSetChanged();
					showShortToast("设置成功");
					// Tells any receiver registered for this action that the group's admins
					// changed.
					sendBroadcast(new Intent("com.dravenex.kejibeidou.action.ACTION_MODIFY_GROUP_ADMIN"));
				}

			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				// Only error type 4099 shows its message; every other failure is silent.
				if (errorType == 4099) {
					showShortToast(message);
				}
			}
		});
	}

	@Override
	protected void setListener() {
		super.setListener();
		sbvMember.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				// getPositionForSection returns -1 when no row matches the touched letter, and
				// then the list stays where it is.
				int position = adapter.getPositionForSection(s.charAt(0));
				if (position != -1) {
					lvMemberList.setSelection(position);
				}
			}
		});
	}

	@OnItemClick(R.id.lv_member_list)
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BookGroupUserEntity userEntity = groups.get(position);
		// Only status 2 opens the home page, keyed by user_code; any other status shows a
		// not-registered toast instead.
		if (2 == userEntity.getStatus()) {
			Bundle bundle = new Bundle();
			bundle.putString("user_code", userEntity.getCode());
			startActivity(MyHomePageActivity.class, bundle);
		} else {
			showShortToast("此用户暂未注册" + getString(R.string.app_name) + "App");
		}
	}

	@Override
	protected void setMoreAction() {
		getMemberList();
	}

	/**
	 * 获取企业成员列表
	 */
	private void getMemberList() {
		// The dialog is shown before the request, and both callbacks dismiss it behind an
		// isShowing check.
		progressDialog.show();
		Map<String, String> map = new HashMap<>();
		map.put("orgId", groupId);
		map.put("userCode", mApplication.getLoginUser().getCode());
		getDataForEntity("http://www.appcenter.example/ucenter/exuser/getGroupUsers", map, new CallBack<BookGroupUserData>() {
			@Override
			public void onSuccess(BookGroupUserData response) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				List<BookGroupUserEntity> userList = response.getGroupUserList();
				if (userList != null) {
					// The old rows are cleared only when the response has a user list, so a null
					// list leaves the previous rows on screen.
					groups.clear();
					for (int i = 0; i < userList.size(); i++) {
						// 排除创建者，只保留状态为2的用户
						if (userList.get(i).getCreatorState() != 1 && userList.get(i).getStatus() == 2) {
							groups.add(userList.get(i));
						}
					}
					// Sorts in place before the adapter is notified, so the redraw and later
					// side-bar lookups see the sorted order.
					Collections.sort(groups, groupUserComparator);
					adapter.notifyDataSetChanged();
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (errorType == 4099) {
					showShortToast(message);
				}
			}
		});
	}

}
