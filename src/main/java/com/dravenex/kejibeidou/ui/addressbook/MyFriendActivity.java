/*
 * Shows the signed-in user's friends as a list sorted by pinyin initial, with a letter side bar
 * and a search box, and decides from the launching intent what a tap on a friend does. Loading is
 * cache first: getLocalUser fills the list from the local database, then getFriendList asks the
 * server, and saveUser replaces the database rows and the in-memory lists. Two lists are shared:
 * sourceUsers holds every loaded friend and users holds what the adapter shows, so filterData
 * rebuilds users from sourceUsers. Each change to users ends with message 0 to the handler, which
 * dismisses the loading dialog and refreshes the adapter. A delete-friend broadcast repeats the
 * whole load.
 */
package com.dravenex.kejibeidou.ui.addressbook;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.MyFriendAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.TCUserEntity;
import com.dravenex.kejibeidou.entity.TCUserMyFriendData;
import com.dravenex.kejibeidou.entity.TCUserSchema;
import com.dravenex.kejibeidou.inter.ShareDialogListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.DialogUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.MyFriendComparatorUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.SideBarView;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class MyFriendActivity extends BaseWithTitleActivity {
    private static String TAG = MyFriendActivity.class.getSimpleName();

    @BindView(R.id.lv_my_friend_listview)
    ListView lvMyFriendListview;

    private MyFriendComparatorUtils pinyinComparator;// 排序
    // 根据拼音来排列ListView里面的数据类

    private MyFriendAdapter myFriendAdapter;

    @BindView(R.id.lv_my_friend_dialog)
    TextView mTextDialog;
    @BindView(R.id.lv_my_friend_sidrbar)
    SideBarView mSideBarView;// 字母索引

    /* 显示所有好友柱布局 */
    @BindView(R.id.ll_my_friend__select_show)
    LinearLayout lvMyFriendSelectShow;

    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch;

    // 搜索框
    @BindView(R.id.cetv_my_friend_search)
    ClearEditTextView mCetvMyFriendSearch;

    private CharacterParserUtils characterParserUtils;// 汉字转换成拼音的类

    /* 用来标记我要干什么 */
    public static final String WILL_TODO = "will_todo";
    /**
     * Tap mode read from the WILL_TODO extra; it stays 0, which opens the friend's home page, when
     * the extra is absent.
     */
    private int startAction = 0;

    //数据为空
    private NoDataView noDataView;

    @Override
    protected void initViews() {
        // The annotated fields are only usable after this bind, so views must not be touched
        // before it.
        setContentView(R.layout.activity_my_friend);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in initData; unregistering a receiver that was never
        // registered throws IllegalArgumentException.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    /**
     * Values for WILL_TODO; the item click handler compares startAction with these, partly as the
     * bare numbers 0, 1 and 2.
     */
    public interface StartAction {
        // 点击名字进个人主页
        int intoHomepage = 0;
        // 创建群聊
        int creatGroup = 1;
        //分享名片
        int shareCard = 2;
        // 转发
        int transform = 3;
        // 分享操作
        int SHARE = 4;
    }

    /**
     * Friends the list shows. The adapter was handed this list, so code changes it in place and
     * then posts message 0 rather than replacing it.
     */
    private List<TCUserEntity> users = new ArrayList<>();
    /**
     * Every loaded friend with its sort letter, the base that filterData searches; getLocalUser
     * and saveUser clear it and filledData refills it.
     */
    private List<TCUserEntity> sourceUsers = new ArrayList<>();

    /**
     * Read from the hide_title extra; when true the select-show bar is made visible, otherwise it
     * is gone.
     */
    private boolean isHideTitle = false;

    /**
     * Message to forward, read only when startAction is transform.
     */
    private TCMessage message;
    /**
     * Content to share, read only when startAction is SHARE; without it a tap in that mode does
     * nothing.
     */
    private ShareEntity shareEntity;

    /**
     * 好友被删除时重新加载好友列表
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND".equals(action)) {
                getLocalUser();
            }
        }
    };

    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            startAction = bundle.getInt(WILL_TODO);
            isHideTitle = bundle.getBoolean("hide_title", false);
            // Only the payload matching the mode is read, so message and shareEntity stay null in
            // every other mode.
            if (startAction == StartAction.transform) {
                message = (TCMessage) bundle.getSerializable("message");
            } else if (startAction == StartAction.SHARE) {
                shareEntity = (ShareEntity) bundle.getSerializable("share");
            }
        }

        if (isHideTitle) {
            lvMyFriendSelectShow.setVisibility(View.VISIBLE);
        } else {
            lvMyFriendSelectShow.setVisibility(View.GONE);
        }

        // 注册广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_FRIEND");
        registerReceiver(broadcastReceiver, filter);

        // 初始化数据库
        DBUtils.getInstance().init(mActivity);
        setRightText(R.drawable.back, getString(R.string.str_address_book_phone_friend), "");
        setFriendSearchDrawable();

        characterParserUtils = CharacterParserUtils.getInstance();
        pinyinComparator = new MyFriendComparatorUtils();
        mSideBarView.setTextView(mTextDialog);
        // 实例化Adapter
        myFriendAdapter = new MyFriendAdapter(mActivity, R.layout.item_list_my_friend, users);
        // The adapter receives the users list; later code mutates that list and calls
        // notifyDataSetChanged instead of giving it a new one.
        lvMyFriendListview.setAdapter(myFriendAdapter);

        // The empty view is laid over the content filling the parent and starts hidden; the
        // ListView shows it whenever the adapter has no rows, and the handler sets its hint text.
        noDataView = new NoDataView(mActivity);
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        lvMyFriendListview.setEmptyView(noDataView);
    }

    /**
     * Loading dialog, created the first time the cache turns out empty and reused afterwards;
     * onError and the handler dismiss it.
     */
    private Dialog progressDialog = null;

    @Override
    protected void setListener() {
        // 设置点击监听哪个Item
        lvMyFriendListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {// 点击监听串点击我要干什么动作
                // position indexes the displayed, possibly filtered list, so the friend is taken
                // from users and not from sourceUsers.
                TCUserEntity user = users.get(position);
                // Modes 1 and 2 both return the tapped friend to the caller under "user" with
                // result code 291 and close this screen; mode 0 opens the home page and keeps this
                // screen open.
                if (startAction == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("user", user);
                    setResult(291, intent);
                    finish();
                } else if (startAction == 2) {
                    Intent data = new Intent();
                    data.putExtra("user", user);
                    setResult(291, data);
                    finish();
                } else if (startAction == 0) {
                    Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                    intent.putExtra("user_code",
                            users.get(position).getUid());
                    startActivity(intent);
                } else if (startAction == StartAction.transform) {
                    // Forwarding opens the chat with this friend with INTENT_ACTION 1 and the
                    // message to send; this screen stays open.
                    TCSession session = getSessionByUser(user);

                    Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
                    chatIntent.putExtra(ChatMainActivity.INTENT_ACTION, 1);
                    chatIntent.putExtra("session", session);
                    chatIntent.putExtra("message", message);
                    startActivity(chatIntent);
                } else if (startAction == StartAction.SHARE) {
                    // Share mode asks for confirmation in a dialog before any chat is opened.
                    TCSession session = getSessionByUser(user);
                    showShareDialog(session);
                }
            }
        });
        // 设置右侧触摸监听
        mSideBarView
                .setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {

                    @Override
                    public void onTouchingLetterChanged(String s) {
                        // 该字母首次出现的位置
                        int position = myFriendAdapter.getPositionForSection(s
                                .charAt(0));
                        // getPositionForSection gives -1 when no friend has that letter; for
                        // example touching "K" with no K friends leaves the list where it is.
                        if (position != -1) {
                            lvMyFriendListview.setSelection(position);
                        }
                    }
                });
        // 搜索框的textChange监听
        mCetvMyFriendSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 根据输入的值搜索
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showShareDialog(final TCSession session) {
        if (shareEntity != null) {
            DialogUtils.showShareCardDialog(this, session, shareEntity, new ShareDialogListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(ShareEntity shareEntity, String content) {
                    Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
                    chatIntent.putExtra(ChatMainActivity.INTENT_ACTION, 2);
                    chatIntent.putExtra("session", session);
                    chatIntent.putExtra("share", shareEntity);
                    // Extra text is attached only when the user typed some.
                    if (!TextUtils.isEmpty(content)) {
                        chatIntent.putExtra("share_extra_text", content);
                    }
                    startActivity(chatIntent);

                    // The chat screen is started first, then the share-finished broadcast goes out
                    // and this screen closes.
                    sendBroadcast(new Intent("com.kejibeidou.action.ACTION_SHARE_FINISHED"));
                    finish();
                }
            });
        }
    }

    private TCSession getSessionByUser(TCUserEntity user) {
        // Reuses the existing session for this friend's uid with chat type 100; when none exists a
        // new session is filled from the friend's nickname, small head image and uid so the chat
        // screen can open it.
        TCSession session = TCChatManager.getInstance()
                .getSessionByID(user.getUid(), 100);
        if (session == null) {
            session = new TCSession();
            session.setChatType(100);
            session.setSessionName(user.getNickname());
            session.setSessionHead(user.getHeadsmall());
            session.setFromId(user.getUid());
        }

        return session;
    }

    @Override
    protected void setMoreAction() {
        // Reloads through the cache-then-network path of getLocalUser.
        getLocalUser();
    }

    @Override
    @OnClick(R.id.rl_include_search)
    public void onClick(View v) {
        // super handles the base class's own clicks first; the switch only adds the search
        // placeholder.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_include_search:
                // Swaps the search placeholder for the real search box, focuses it and opens the
                // soft keyboard on it; nothing in this class swaps them back.
                rlIncludeSearch.setVisibility(View.GONE);
                mCetvMyFriendSearch.setVisibility(View.VISIBLE);
                mCetvMyFriendSearch.requestFocus();
                InputMethodManager inputManager = (InputMethodManager)
                        mCetvMyFriendSearch.getContext()
                                .getSystemService(this.mActivity.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mCetvMyFriendSearch, 0);
                break;
        }
    }

    private void setFriendSearchDrawable() {
        Drawable drawable = getResources().getDrawable(R.drawable.search_icon);
        // Shrinks the icon to its minimum size divided by 1.4, truncated: a 28 by 28 icon is drawn
        // at 20 by 20. setCompoundDrawables draws with exactly these bounds.
        drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() / 1.4), (int) (drawable.getMinimumHeight() / 1.4));
        mCetvMyFriendSearch.setCompoundDrawables(drawable, null, null, null);
    }

    // 获取本地用户
    private void getLocalUser() {
        List<TCUserSchema> userList = DBUtils.getInstance().getDaoSession()
                .queryBuilder(TCUserSchema.class).list();// 取出数据库里的Users
        // With cached rows the list is shown at once; with none a loading dialog is shown instead.
        // getFriendList runs in both cases to refresh from the server.
        if (userList != null && userList.size() > 0) {
            // sourceUsers is cleared here because filledData appends to it, so it ends holding
            // exactly the cached rows.
            sourceUsers.clear();
            users.clear();
            for (TCUserSchema u : userList) {
                users.add(new TCUserEntity(u));
            }

            filledData(users);
            Collections.sort(users, pinyinComparator);
            handler.sendEmptyMessage(0);
        } else { //显示Loading
            if (progressDialog == null) {
                progressDialog = getProgressDialog(getString(R.string.str_address_book_phone_friend), getString(R.string.str_load));
            }
            progressDialog.show();
        }
        getFriendList();
    }

    // 好友列表请求
    private void getFriendList() {
        String url = "http://www.app.example/ucenter/user/api/friendList";
        RequestParams params = new RequestParams();
        // The server is asked for the friends of the logged-in user, identified by the login
        // user's code.
        params.addQueryStringParameter("uid", mApplication.getLoginUser().getCode());

        loadData(url, HttpMethod.GET, params, new EntityCallBack<TCUserMyFriendData>() {

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed request only logs and hides the loading dialog; whatever the cache
                // showed stays on screen.
                LogUtils.d(TAG, e != null ? e.getMessage() : "");
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onResponse(TCUserMyFriendData response, int id) {
                // Only state code 0 counts as success; a failed state or a null data list leaves
                // the cache and the screen unchanged and only dismisses the loading dialog.
                if (response.getState() != null
                        && response.getState().getCode() == 0) {

                    List<TCUserEntity> us = response.getData();
                    if (us != null) {
                        // saveUser posts message 0 itself after replacing the lists, so this path
                        // returns without refreshing now.
                        saveUser(us);
                        return;
                    }
                }
                handler.sendEmptyMessage(0);
            }
        });
    }

    //将网络获取的好友数据入库
    private void saveUser(final List<TCUserEntity> us) {
        // Database writes run off the main thread; the lists the adapter and the search read are
        // changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The table is emptied before the server list is inserted, so friends missing from
                // the server answer also drop out of the cache.
                DBUtils.getInstance().getDaoSession().deleteAll(TCUserSchema.class);
                for (TCUserEntity u : us) {
                    DBUtils.getInstance().getDaoSession()
                            .insert(new TCUserSchema(u));
                }

                // The lists are replaced on the UI thread, where the adapter reads users.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // sourceUsers is cleared here and refilled by filledData from the new
                        // users, so it ends equal to the server list.
                        sourceUsers.clear();
                        users.clear();
                        users.addAll(us);

                        filledData(users);

                        Collections.sort(users, pinyinComparator);
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();
    }


    /**
     * Gives each friend without a sort letter the upper-case first pinyin letter of the nickname,
     * or "#" when that is not A-Z or the nickname is empty. Sort letters that are already set are
     * kept.
     */
    private void filledData(List<TCUserEntity> users_) {
        for (int i = 0; i < users_.size(); i++) {
            TCUserEntity bookEntity = users_.get(i);
            // Only empty sort letters are filled in; the candidate letter is the first character
            // of the pinyin spelling, upper-cased.
            if (StringUtils.isEmpty(bookEntity.getSort())) {
                String sortString = characterParserUtils.getSelling(StringUtils
                        .isEmpty(bookEntity.getNickname()) ? "#"
                        : bookEntity.getNickname()).substring(0, 1)
                        .toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sortString.matches("[A-Z]")) {
                    bookEntity.setSort(sortString.toUpperCase());
                } else {
                    bookEntity.setSort("#");
                }
            }
        }
        // Appends rather than replaces, so callers clear sourceUsers first to avoid duplicates.
        sourceUsers.addAll(users_);
    }

    // 根据输入框中的值过滤数据并更新
    private void filterData(String filterStr) {
        users.clear();
        List<TCUserEntity> bookDateList = new ArrayList<TCUserEntity>();

        // An empty query brings back every friend.
        if (StringUtils.isEmpty(filterStr)) {
            bookDateList.addAll(sourceUsers);
        } else {
            for (TCUserEntity bookEntity : sourceUsers) {
                String s;
                if (StringUtils.isEmpty(bookEntity.getNickname())) {
                    s = "";
                } else {
                    s = bookEntity.getNickname();
                }
                // A friend matches when the nickname contains the query anywhere or the pinyin
                // spelling of the nickname starts with it; both tests are case-sensitive as
                // written.
                if (s.indexOf(filterStr.toString()) != -1 || characterParserUtils.getSelling(s).startsWith(filterStr.toString())) {
                    bookDateList.add(bookEntity);
                }
            }
        }
        // The result is sorted again so friends stay grouped by letter for the side bar.
        users.addAll(bookDateList);
        // 根据a-z进行排序
        Collections.sort(users, pinyinComparator);
        handler.sendEmptyMessage(0);
    }

    /**
     * Created with the activity on the UI thread, so message 0 is handled there whichever path
     * posts it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // The hint depends on whether a search is active: no friends at all versus no
                    // match for the query.
                    if (StringUtils.isEmpty(mCetvMyFriendSearch.getText().toString())) {
                        noDataView.setHintText("您还没有添加任何好友");
                    } else {
                        noDataView.setHintText("无匹配好友");
                    }
                    // Refreshing last lets the ListView show or hide the empty view for the new
                    // rows.
                    myFriendAdapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    };
}
