/*
 * Home screen of the address book, with fixed entries for phone contacts, new friends, my groups,
 * search and enterprise creation above a list of every enterprise the signed-in user belongs to.
 * setMoreAction shows a progress dialog and calls getGroupsByUser, which refills adds, redraws the
 * adapter and switches between the list section and a no-data view. The list reloads again when a
 * child screen started with ADDRESS_REFRESH_LIST returns result 304, or when the create-enterprise
 * broadcast arrives. The receiver registered in initData is removed in onDestroy.
 * DoubleClickExitHelper handles the back key.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookData;
import com.dravenex.kejibeidou.entity.AddressBookHomeMyBookEntity;
import com.dravenex.kejibeidou.utils.DoubleClickExitHelper;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.EmccActionSheetDialog;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录首页列表
 */
public class AddressBookActivity extends BaseWithTitleActivity {

	private static String TAG = AddressBookActivity.class.getSimpleName();

	/**
	 * Created in initViews; onKeyDown uses it for every back key press in place of the default
	 * back handling.
	 */
	public DoubleClickExitHelper mDoubleClickExitHelper;
	/**
	 * 本页面跳往CompanySelectActivit 的ActivityResult
	 */
	private final int STATR_ACTIVITY = 0x0A;
	/**
	 * 本页面跳往CompanyAddressBookActivity 的ActivityResult
	 */
	private final int ADDRESS_REFRESH_LIST = 0x0B;
	/**
	 * 手机通讯录
	 */
	@BindView(R.id.ll_address_book_phone)
	LinearLayout llAddressBookPhone;
	/**
	 * 新的朋友
	 */
	@BindView(R.id.ll_address_book_friend)
	LinearLayout mLlAddressBookFriend;
	/**
	 * 我的群
	 */
	@BindView(R.id.ll_address_book_group)
	LinearLayout mLlAddressBookGroup;
	/**
	 * 搜索
	 */
	@BindView(R.id.rl_include_search)
	RelativeLayout mRlIncludeAddressBookSearch;
	/**
	 * 技术派管理 - 所有
	 */
	@BindView(R.id.ll_address_book_be_show)
	LinearLayout llAddressBookBeShow;
	/**
	 * 创建企业
	 */
	@BindView(R.id.rl_address_book_me_create_company)
	RelativeLayout mRlAddressBookMeCreateCompany;
	/**
	 * 我的企业群 列表
	 */
	@BindView(R.id.lv_address_book_me_listview)
	NoScrollListView lvAddressBookMeListview;

	@BindView(R.id.ndv_no_data_view)
	NoDataView ndvNoDataView;

	/**
	 * Shared by commonAdapter and the item click listener, which reads adds by position. It is
	 * refilled in place so both always see the current enterprises.
	 */
	private List<AddressBookHomeMyBookEntity> adds = new ArrayList<>();
	private Dialog progressDialog;
	private CommonAdapter commonAdapter;

	@Override
	protected void initPreViewAction() {
		setStartBarTint(false);
	}

	@Override
	protected void initViews() {
		setContentView(R.layout.activity_address_book);
		ButterKnife.bind(mActivity);
		mDoubleClickExitHelper = new DoubleClickExitHelper(mActivity);
	}

	@Override
	protected void initData() {
		setLeftText("", getString(R.string.str_address_book_title), 0);
		progressDialog = getProgressDialog(getString(R.string.str_address_book_title), getString(R.string.str_load));
		// Each row shows the enterprise name and logo. The manage label is visible only where
		// isAdmin is true, and tapping it opens the management screen with group_id, using request
		// code ADDRESS_REFRESH_LIST.
		commonAdapter = new CommonAdapter<AddressBookHomeMyBookEntity>(mActivity,
		                                                               R.layout.item_activity_address_book_me_book_list,
		                                                               adds) {
			@Override
			protected void convert(ViewHolder viewHolder, final AddressBookHomeMyBookEntity item, int position) {
				viewHolder.setText(R.id.tv_item_activity_tv_address_book_username, item.getName());
				TextView admin = viewHolder.getView(R.id.iv_item_activity_tv_address_book_manage);
				if (item.isAdmin()) {
					admin.setVisibility(View.VISIBLE);
					// A new listener is set on every bind because rows are reused and item differs
					// per position.
					admin.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Bundle bundle = new Bundle();
							bundle.putString("group_id", item.getId());
							startActivityForResult(EmccCompanyManage1Activity.class, bundle,
							                       ADDRESS_REFRESH_LIST);
						}
					});
				} else {
					admin.setVisibility(View.GONE);
				}
				ImageView head = viewHolder.getView(R.id.iv_item_activity_iv_address_book_userimg);
				ImageLoaderUtils.getInstance().display(
						mActivity,
						item.getHead(),
						head,
						R.drawable.img_default_company_header, R.drawable.img_default_company_header
				);
			}
		};
		lvAddressBookMeListview.setAdapter(commonAdapter);
		lvAddressBookMeListview.setFocusable(false);

		ndvNoDataView.setHintText("您还没有加入任何企业");
		ndvNoDataView.setButtonText(getString(R.string.str_address_book_create_company));
		ndvNoDataView.setButtonVisibility(View.VISIBLE);
		IntentFilter intentFilter = new IntentFilter();
		// Registered here and unregistered in onDestroy, so a create-enterprise broadcast reloads
		// the list as long as this activity exists.
		intentFilter.addAction("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE");
		registerReceiver(mReceiver, intentFilter);
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Guards against a null or empty action before the equals comparison.
			if (!TextUtils.isEmpty(action)) {
				if (action.equals("com.cynora.thinkchat.intent.action.ACTION_NOTIFY_CREATE_ENTERPRISE")) {
					getGroupsByUser();
				}
			}
		}
	};

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in initData; Android throws IllegalArgumentException when it
		// unregisters a receiver that was never registered.
		unregisterReceiver(mReceiver);
		super.onDestroy();
	}

	@Override
	protected void setListener() {
		lvAddressBookMeListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes adds directly, and the whole entity goes to the next screen as
				// the bookEntity extra.
				AddressBookHomeMyBookEntity addressBookHomeMyBookEntity = adds.get(position);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bookEntity", addressBookHomeMyBookEntity);
				startActivityForResult(CompanyAddressBookActivity.class, bundle, ADDRESS_REFRESH_LIST);
			}
		});
		ndvNoDataView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(CreateEnterpriseExplainActivity.class);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 304 on ADDRESS_REFRESH_LIST triggers a reload; any other request or
		// result code does nothing here.
		if (resultCode == 304) {
			switch (requestCode) {
			case ADDRESS_REFRESH_LIST:
				getGroupsByUser();
				break;
			}
		}
	}

	@Override
	@OnClick({ R.id.rl_address_book_me_create_company, R.id.ll_address_book_phone, R.id.ll_address_book_group,
	           R.id.ll_address_book_friend, R.id.rightlayout })
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// rightlayout is listed in @OnClick, so a click on the title bar's right area lands here
		// and opens the add-member sheet.
		case R.id.rightlayout:
			invite();
			break;
		case R.id.ll_address_book_phone:
			// 手机通讯录
			startActivity(AddressBookPhoneActivity.class);
			break;
		case R.id.ll_address_book_friend:
			// 新的朋友
			startActivity(MyFriendActivity.class);
			break;
		case R.id.ll_address_book_group:
			// 我的群
			startActivity(MyGroupActivity.class);
			break;
		case R.id.rl_address_book_me_create_company:
			startActivity(CreateEnterpriseExplainActivity.class);
			break;
		// rl_include_search clicks through the layout's android:onClick; btn_btnAdd is not in the
		// @OnClick list, so its case runs only if the base class forwards that click.
		case R.id.rl_include_search:
			startActivity(AddressBookSearchActivity.class);
			break;
		case R.id.btn_btnAdd:
			showShortToast("添加");
			break;
		default:
			break;
		}
	}

	/**
	 * 添加成员
	 */
	private void invite() {
		// The first sheet item opens CompanySelectActivit with action add_staff under request code
		// STATR_ACTIVITY. The second item only shows the str_address_book_batch_to_no toast.
		new EmccActionSheetDialog(mActivity).builder().setCancelable(false).setCanceledOnTouchOutside(true)
		                                    .setTitle(getString(R.string.str_address_book_add_hint)).addSheetItem(
				getString(R.string.str_address_book_auto_input_add),
				EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						// "自动输入添加"
						Bundle bundle = new Bundle();
						bundle.putString("action", "add_staff");
						startActivityForResult(CompanySelectActivit.class, bundle, STATR_ACTIVITY);
					}
				}
		                                        ).addSheetItem(
				getString(R.string.str_address_book_batch_to),
				EmccActionSheetDialog.SheetItemColor.Black, new EmccActionSheetDialog.OnSheetItemClickListener() {
					@Override
					public void onClick(int which) {
						// "批量导入"
						showShortToast(getString(R.string.str_address_book_batch_to_no));
					}
				}
		                                        )
		                                    .show();
	}

	@Override
	protected void setMoreAction() {
		// Only this first load shows the dialog. Reloads from the broadcast or from
		// onActivityResult call getGroupsByUser directly, which is why its dismiss calls check
		// isShowing first.
		progressDialog.show();
		getGroupsByUser();
	}

	/**
	 * 用户所属的所有群
	 */
	private void getGroupsByUser() {
		Map<String, String> map = new HashMap<>();
		map.put("userCode", mApplication.getLoginUser().getCode());
		getDataForEntity("http://www.appcenter.example/ucenter/exgroup/getAllGroupsByUser", map, new CallBack<AddressBookHomeMyBookData>() {
			@Override
			public void onSuccess(AddressBookHomeMyBookData data) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// A null body, a false success flag or a null group list leaves adds and both
				// views as they were.
				if (data != null) {
					if (data.isSuccess()) {
						if (data.getGroupBaseList() != null) {
							adds.clear();
							adds.addAll(data.getGroupBaseList());
							commonAdapter.notifyDataSetChanged();
							// With zero enterprises, the no-data view and its create button show
							// and the list section hides; with one or more, it is the other way
							// round.
							if (adds.isEmpty()) {
								ndvNoDataView.setVisibility(View.VISIBLE);
								llAddressBookBeShow.setVisibility(View.GONE);
							} else {
								ndvNoDataView.setVisibility(View.GONE);
								llAddressBookBeShow.setVisibility(View.VISIBLE);
							}
							isAdmin();
						}
					}
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				// Only error type 4099 shows its message; other failures just close the dialog.
				if (errorType == 4099) {
					showShortToast(message);
				}
			}
		});
	}

	/**
	 * 判断是否有管理员
	 */
	private void isAdmin() {
		boolean isa = false;
		for (AddressBookHomeMyBookEntity admin : adds) {
			if (admin.isAdmin()) {
				isa = true;
				break;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back presses go to DoubleClickExitHelper, and its return value is what this method
		// reports. Every other key gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			flag = mDoubleClickExitHelper.onKeyDown(keyCode, event);
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
