package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.callback.CallBack;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.AddressBookSearchAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.BookGroupUserData;
import com.dravenex.kejibeidou.entity.BookGroupUserEntity;
import com.dravenex.kejibeidou.entity.MoileUserStateData;
import com.dravenex.kejibeidou.entity.MoileUserStateEntity;
import com.dravenex.kejibeidou.entity.SearchTitleMoreEntity;
import com.dravenex.kejibeidou.entity.SystemAddressBookEntity;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.inter.AddressBookSearchListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.utils.SystemAddressBookUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.NoDataView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 *
 * 搜索界面
 */

public class AddressBookSearchActivity extends BaseWithTitleActivity implements AddressBookSearchListener{

	/**
	 * Search screen that merges friends, org users, phone and SIM contacts, local groups and chat
	 * sessions into one mixed list, showing at most three rows per section plus a "more" row.
	 */
	private static String TAG = AddressBookSearchActivity.class.getSimpleName();
	@BindView(R.id.cetv_address_book_search)
	ClearEditTextView mCetvAddressBookSearch;
	@BindView(R.id.tv_address_book_search_cancel)
	TextView mTvAddressBookSearchCancel;
	@BindView(R.id.rl_address_book_search_hint)
	RelativeLayout mRlAddressBookSearchHint;
	@BindView(R.id.lv_address_book_search_listview)
	ListView mLlAddressBookSearchListView;

	private Dialog progressDialog = null;
	private AddressBookSearchAdapter bookSearchAdapter;
	private List<Object> datas = new ArrayList<>();

	private List<SystemAddressBookEntity> bookList = new ArrayList<>();
	private List<SystemAddressBookEntity> sourceBookList = new ArrayList<>();
	private List<TCGroup> groupList = new ArrayList<>();
	private List<TCGroup> sourceGroupList = new ArrayList<>();
	private List<TCSession> messageList = new ArrayList<>();
	private boolean isQuery = true;
	private CharacterParserUtils characterParserUtils;//转拼音
	private StringBuilder searchStr = new StringBuilder();
	private Gson gson = new Gson();

	//0:数据处理完成，刷新列表；1:好友保存完成
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					// Calling setAdapter again makes the list redraw with the rows the background
					// thread added to the shared datas list.
					mLlAddressBookSearchListView.setAdapter(bookSearchAdapter);
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					break;
				case 1:
					if (progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					break;
				default:
					break;
			}
		}
	};

	/**
	 * 初始化Views
	 */
	@Override
	protected void initViews() {
		//设置布局内容
		setContentView(R.layout.activity_address_book_search);
		ButterKnife.bind(mActivity);
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void initData() {
		DBUtils.getInstance().init(mActivity);
		progressDialog = getProgressDialog(getString(R.string.str_address_book_search),
				getString(R.string.str_load));
		Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() / 1.4),
				(int) (drawable.getMinimumHeight() / 1.4));
		mCetvAddressBookSearch.setCompoundDrawables(drawable, null, null, null);
		// The adapter keeps these same datas and searchStr objects. They must be changed in place,
		// never replaced, or the adapter stops seeing updates.
		bookSearchAdapter = new AddressBookSearchAdapter(mActivity, datas, searchStr, this);
		mLlAddressBookSearchListView.setAdapter(bookSearchAdapter);
		//无数据时显示的视图
		NoDataView noDataView = new NoDataView(mActivity);
		noDataView.setHintText("没有搜索结果");
		noDataView.setVisibility(View.GONE);
		addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							   ViewGroup.LayoutParams.MATCH_PARENT));
		mLlAddressBookSearchListView.setEmptyView(noDataView);
		characterParserUtils = CharacterParserUtils.getInstance();
	}

	/**
	 * 设置监听器
	 */
	@Override
	protected void setListener() {
		mCetvAddressBookSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every change to the text starts a new search. Clearing the box hides the list
				// and shows the hint but leaves datas unchanged.
				if (!StringUtils.isEmpty(s.toString())) {
					mRlAddressBookSearchHint.setVisibility(View.GONE);
					mLlAddressBookSearchListView.setVisibility(View.VISIBLE);
					getLocaUsers(s.toString());
				} else {
					mRlAddressBookSearchHint.setVisibility(View.VISIBLE);
					mLlAddressBookSearchListView.setVisibility(View.GONE);
				}
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		mLlAddressBookSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// datas holds mixed types, so the row type decides what a click does.
				Object object = datas.get(position);

				if (object instanceof SystemAddressBookEntity) {//系统通讯录
					SystemAddressBookEntity bookEntity = (SystemAddressBookEntity) object;
					friendClick(bookEntity);
				} else if (object instanceof TCGroup) {//通讯群组
					TCGroup tcGroup = (TCGroup) object;
					TCSession session = new TCSession();
					// Chat type 200 is what this screen passes for a group session. The session is
					// built from the group and carries the group's extend map in an empty message.
					session.setChatType(200);
					session.setSessionName(tcGroup.getGroupName());
					session.setFromId(tcGroup.getGroupID());

					TCMessage message = new TCMessage();
					message.setMsgExtendMap(tcGroup.getExtendMap());
					session.setTCMessage(message);

					Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
					chatIntent.putExtra("session", session);
					startActivity(chatIntent);
				} else if (object instanceof TCSession) {//聊天记录
					TCSession session = (TCSession) object;
					Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
					chatIntent.putExtra("session", session);
					startActivity(chatIntent);
				} else if (object instanceof SearchTitleMoreEntity) {//更多
					SearchTitleMoreEntity st = (SearchTitleMoreEntity) object;
					// Section title rows share the type with "more" rows. Only "more" rows react
					// to a click, and getWhat selects the section: 1 contacts, 2 groups, 3
					// messages.
					if (!st.isTitle()) {
						switch (st.getWhat()) {
							case 1:
								disposeBookMore();//显示更多通讯录
								break;
							case 2:
								disposeGroupMore();//显示更多通讯群组
								break;
							case 3:
								disposeMessageMore();//显示更多聊天记录
								break;
							default:
								break;
						}
					}
				}
			}
		});
	}

	@Override
	protected void setMoreAction() {
		getFriendList();
	}

	/**
	 * 获取我的朋友列表
	 */
	private void getFriendList(){
		progressDialog.show();
		String url = "http://www.service.example/ucenter/user/api/friendList";
		RequestParams params = new RequestParams();
		params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());

		// The dialog is dismissed in onError. On success it is dismissed only after saveUser
		// finishes, through handler message 1; when the state code is not 0 or the data is null,
		// message 1 dismisses it at once.
		loadData(url, HttpMethod.GET, params, new EntityCallBack<TCUserMyFriendData>() {
			@Override
			public void onError(Call call, Exception e, int id) {
				LogUtils.d(TAG, e != null ? e.getMessage() : "");
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			@Override
			public void onResponse(TCUserMyFriendData response, int id) {
				if (response.getState() != null && response.getState().getCode() == 0) {
					final List<TCUserEntity> us = response.getData();
					if (us != null) {
						saveUser(us);
						return;
					}
				}
				handler.sendEmptyMessage(1);
			}
		});
	}

	private void saveUser(final List<TCUserEntity> us){
		// The table is wiped and then refilled with no transaction. A search that reads it in
		// between sees a partial friend list.
		new Thread(new Runnable() {
			@Override
			public void run() {
				DBUtils.getInstance().getDaoSession().deleteAll(TCUserSchema.class);

				for(TCUserEntity u : us) {
					DBUtils.getInstance().getDaoSession().insert(new TCUserSchema(u));
				}

				handler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 判断手机号用户是否存在
	 *
	 * @param bookEntity 通讯录手机好友
	 */
	private void getMoileUserState(final SystemAddressBookEntity bookEntity) {
		progressDialog.show();
		Map<String, String> map = new HashMap<>();
		map.put("userCode", mApplication.getLoginUser().getCode());
		map.put("mobile", bookEntity.getBookPhoneNumber());

		getDataForEntity("http://www.service.example/ucenter/exuser/getMoileUserState", map, new CallBack<MoileUserStateData>() {
			@Override
			public void onSuccess(MoileUserStateData data) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				MoileUserStateEntity userStateEntity = data.getMobileUser();

				if (userStateEntity != null) {
					// State 2 means the number is registered, so its home page opens. Any other
					// state opens the local contact detail page.
					if (2 == userStateEntity.getState()) {//该用户已注册
						Bundle bundle = new Bundle();
						bundle.putString("user_code", userStateEntity.getUserCode()); //得到该用户的code值
						startActivity(MyHomePageActivity.class, bundle);
					} else {
						Bundle bundle = new Bundle();
						bundle.putSerializable("book", bookEntity);
						startActivity(AddressBookPhoneInfoActivity.class, bundle);
					}
				} else {
					showShortToast(getString(R.string.str_error));
				}
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				// Only error type 4099 shows the server's message to the user. Other failures fail
				// silently apart from closing the dialog.
				if (4099 == errorType) {
					showShortToast(message);
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}


	/**
	 * 得到本地数据
	 *
	 * @param filterStr 过滤字符
	 */
	private void getLocaUsers(final String filterStr) {
		// Every result list is reset on each keystroke. groupList is reset too, but isQuery stays
		// false after the first query, so groups are not reloaded on later searches.
		datas.clear();
		bookList.clear();
		sourceBookList.clear();
		groupList.clear();
		sourceGroupList.clear();
		messageList.clear();

		// searchStr is cleared in place so the adapter's reference sees the new query, presumably
		// for highlighting.
		searchStr.delete(0, searchStr.length());
		searchStr.append(filterStr);

		List<TCUserSchema> userList = DBUtils.getInstance().getDaoSession().queryBuilder(TCUserSchema.class).list();

		if(userList != null) {
			for (TCUserSchema tcUser : userList) {
				SystemAddressBookEntity bookEntity = new SystemAddressBookEntity();
				bookEntity.setUid(tcUser.getUid());
				bookEntity.setBookName(tcUser.getNickname());
				bookEntity.setGraphicUrl(tcUser.getHeadsmall());
				bookEntity.setBookPhoneNumber(tcUser.getPhone());
				// Book type 1 marks saved friends and type 2 marks org users. judgeFriendStatus
				// skips type 1 entries.
				bookEntity.setIsBookType(1);
				bookEntity.setStatus(2);
				bookEntity.setIsFriend(tcUser.getIsfriend());

				bookList.add(bookEntity);
			}
		}

		// Network results are added to bookList. Only then do device contacts and filtering run,
		// inside getData.
		searchGroupUsers(filterStr);
	}

	/**
	 * 搜索用户库
	 */
	private void searchGroupUsers(final String filterStr) {
		progressDialog.show();
		Map<String,Object> map = new HashMap<>();
		map.put("userCode", mApplication.getLoginUser().getCode());
		map.put("name", filterStr);
		postDataForEntity("http://www.service.example/ucenter/exuser/searchGroupUsers", map, new CallBack<BookGroupUserData>() {
			@Override
			public void onSuccess(BookGroupUserData data) {
				List<BookGroupUserEntity> userList = data.getUserList();

				if (userList != null) {
					for (BookGroupUserEntity bUser : userList) {
						SystemAddressBookEntity bookEntity = new SystemAddressBookEntity();
						bookEntity.setUid(bUser.getCode());
						bookEntity.setBookName(bUser.getName());
						bookEntity.setGraphicUrl(bUser.getGraphicUrl());
						bookEntity.setBookPhoneNumber(bUser.getLoginName());
						bookEntity.setIsBookType(2);
						bookEntity.setStatus(bUser.getStatus());
						bookEntity.setIsFriend(bUser.getFriendState());

						bookList.add(bookEntity);
					}
				}
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}

				// getData runs only on success. If this request fails, the list is not refreshed
				// for this keystroke.
				getData(filterStr);
			}

			@Override
			public void onFailure(Exception e, String message, int errorType) {
				if (progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}
		});
	}

	private void getData(final String filterStr) {
		// Phone and SIM contacts and local groups are loaded once per activity. Later searches
		// reuse only the data fetched then.
		if(isQuery) {
			progressDialog.show();
		}

		//获取数据线程
		new Thread(new Runnable() {
			@Override
			public void run() {
				if(isQuery) {
					// These calls run on a worker thread and change lists and datas that the UI
					// thread also uses through the adapter.
					bookList.addAll(SystemAddressBookUtils.getPhoneContacts(mActivity));
					bookList.addAll(SystemAddressBookUtils.getSIMContacts(mActivity));
					judgeFriendStatus();
					groupList.addAll(getLocalGroupList());
					isQuery = false;
				}

				List<TCSession> sessionList = TCChatManager.getInstance().getSessionList(filterStr);
				// A null session list is treated as empty. Sessions are filtered by the chat
				// manager, not here.
				messageList.addAll(sessionList != null?sessionList:new ArrayList<TCSession>());

				//处理数据
				disposeBook(filterStr);
				disposeGroup(filterStr);
				disposeMessage(filterStr);

				handler.sendEmptyMessage(0);
			}
		}).start();
	}

	/**
	 * 处理通讯录
	 *
	 * @param filterStr 过滤字符
	 */
	private void disposeBook(String filterStr) {
		for(SystemAddressBookEntity bookEntity : bookList) {
			String name = bookEntity.getBookName();
			// A name matches if it contains the query, or if its pinyin starts with it. For
			// example, pinyin "zhangsan" matches "zhang" but not "san".
			if(name.indexOf(filterStr.toString()) != -1 || characterParserUtils.getSelling(name).startsWith(filterStr.toString())) {
				sourceBookList.add(bookEntity);
			}
		}
		if(sourceBookList.size() > 0) {
			datas.add(new SearchTitleMoreEntity(true, getString(R.string.str_address_book_search_book), 1));
			for(int i = 0;i < sourceBookList.size();i++) {
				// Only the first three matches are shown, then a "more" row. With five matches
				// that gives a title, three rows and "more" (5 items). The return ends the method
				// early.
				if(i >= 3) {
					datas.add(new SearchTitleMoreEntity(false, getString(R.string.str_address_book_search_more_book), 1));
					return;
				}
				datas.add(sourceBookList.get(i));
			}
		}
	}

	/**
	 * 判断本地通讯录好友状态
	 */
	private void judgeFriendStatus() {
		List<TCUserSchema> userList = DBUtils.getInstance().getDaoSession().queryBuilder(TCUserSchema.class).list();
		if (userList != null && userList.size() > 0) {
			// A contact is marked as a friend when its number, with blanks removed, equals a saved
			// friend's phone. The first match wins.
			if(bookList.size() > 0) {
				for (SystemAddressBookEntity book : bookList) {
					for (TCUserSchema user : userList) {

						// This comparison has no effect on any data.
						if(book.getBookName().equals("传奇")) {
							book.getBookName().equals("");
						}

						if(user.getPhone() != null &&
								user.getPhone().equals(StringUtils.replaceBlank(book.getBookPhoneNumber())) &&
								1 != book.getIsBookType()) {
							book.setIsFriend(1);
							book.setUid(user.getUid());

							break;
						}
					}
				}
			}
		}
	}

	/**
	 * 处理群组
	 *
	 * @param filterStr 过滤字符
	 */
	private void disposeGroup(String filterStr) {
		for(TCGroup group : groupList) {
			String name = group.getGroupName();
			if(name.indexOf(filterStr.toString()) != -1 || characterParserUtils.getSelling(name).startsWith(filterStr.toString())) {
				sourceGroupList.add(group);
			}
		}
		if(sourceGroupList.size() > 0) {
			datas.add(new SearchTitleMoreEntity(true, getString(R.string.str_address_book_phone_group), 2));
			for(int i = 0;i < sourceGroupList.size();i++) {
				if(i >= 3) {
					datas.add(new SearchTitleMoreEntity(false, getString(R.string.str_address_book_search_more_group), 2));
					return;
				}
				datas.add(sourceGroupList.get(i));
			}
		}
	}

	/**
	 * 处理聊天记录
	 *
	 * @param filterStr 过滤字符
	 */
	private void disposeMessage(String filterStr) {
		// Messages are not filtered here, so every session from the chat manager is listed.
		if(messageList.size() > 0) {
			datas.add(new SearchTitleMoreEntity(true, getString(R.string.str_address_book_search_chat_message), 3));
			for(int i = 0;i < messageList.size();i++) {
				if(i >= 3) {
					datas.add(new SearchTitleMoreEntity(false, getString(R.string.str_address_book_search_more_chat_message), 3));
					return;
				}
				datas.add(messageList.get(i));
			}
		}
	}

	/**
	 * 显示更多通讯录
	 *
	 */
	private void disposeBookMore() {
		datas.clear();
		datas.add(new SearchTitleMoreEntity(true, getString(R.string.str_address_book_search_book), 1));
		datas.addAll(sourceBookList);
		bookSearchAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示更多通讯群组
	 *
	 */
	private void disposeGroupMore() {
		datas.clear();
		// The title uses section 1. Title rows are not clickable, so this does not change click
		// handling.
		datas.add(new SearchTitleMoreEntity(true, getString(R.string.str_address_book_search_group), 1));
		datas.addAll(sourceGroupList);
		bookSearchAdapter.notifyDataSetChanged();
	}

	/**
	 * 显示更多聊天记录
	 *
	 */
	private void disposeMessageMore() {
		datas.clear();
		datas.add(new SearchTitleMoreEntity(true, getString(R.string.str_address_book_search_chat_message), 3));
		datas.addAll(messageList);
		bookSearchAdapter.notifyDataSetChanged();
	}

	/**
	 * 子控件的点击事件
	 *
	 * @param v 当前控件
	 */
	@OnClick({R.id.tv_address_book_search_cancel})
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()){
			case R.id.tv_address_book_search_cancel://取消
				mActivity.finish();

				break;
			default:
				break;
		}
	}

	/**
	 * 获取本地群组
	 */
	private List<TCGroup> getLocalGroupList() {
		List<TCGroupSchema> eGropuList = DBUtils.getInstance().getDaoSession().queryBuilder(TCGroupSchema.class).list();
		// Group rows are changed to TCGroup by a JSON round trip, so only fields whose names match
		// are carried over.
		return eGropuList != null && eGropuList.size() > 0 ? gson.fromJson(gson.toJson(eGropuList), new TypeToken<List<TCGroup>>(){}.getType()):new ArrayList<TCGroup>();
	}

	@Override
	public void addFriendClick(SystemAddressBookEntity item) {
		if (item != null) {
			friendClick(item);
		}
	}

	/**
	 * 点击好友 去个人主页
	 * @param bookEntity bookedEntity
	 */
	public void friendClick(SystemAddressBookEntity bookEntity){
		// Only type 3 (phone contacts that are not friends) needs a server check. Every other type
		// opens a home page using its uid.
		if(3 != bookEntity.getIsBookType()) {
			Bundle bundle = new Bundle();
			bundle.putString("user_code", bookEntity.getUid());
			startActivity(MyHomePageActivity.class, bundle);
		} else {//手机通讯录的 非好友
			getMoileUserState(bookEntity);
		}
	}
}
