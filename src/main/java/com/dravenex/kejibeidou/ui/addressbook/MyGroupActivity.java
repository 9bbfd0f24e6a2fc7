/*
 * Shows the user's chat groups as a letter-indexed, searchable list and sends a tapped group to
 * member selection, a chat screen or a share confirmation, depending on the launch extras. Loading
 * is cache first: getLocalGroupList reads the local database table, turns the rows into TCGroup
 * objects through Gson and shows them, then getGropuList asks TCChatManager for the server list.
 * saveGroup rewrites the table on a worker thread and then swaps the lists on the UI thread.
 * groups is what the adapter displays, while sourceGroups keeps the full set that filterData
 * searches. Each refresh ends by sending message 0 to handler, which dismisses the progress
 * dialog, picks the empty-view hint and notifies the adapter.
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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.MyGroupAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ShareEntity;
import com.dravenex.kejibeidou.entity.TCGroupSchema;
import com.dravenex.kejibeidou.inter.ShareDialogListener;
import com.dravenex.kejibeidou.ui.im.ChatMainActivity;
import com.dravenex.kejibeidou.ui.im.MultiSelectMemberActivity;
import com.dravenex.kejibeidou.utils.CharacterParserUtils;
import com.dravenex.kejibeidou.utils.DBUtils;
import com.dravenex.kejibeidou.utils.DialogUtils;
import com.dravenex.kejibeidou.utils.MyGroupComparatorUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.SideBarView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynora.thinkchatsdk.Interface.TCGroupListListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class MyGroupActivity extends BaseWithTitleActivity {

    private static String TAG = MyGroupActivity.class.getSimpleName();

    @BindView(R.id.rl_include_search)
    RelativeLayout rlIncludeSearch;
    @BindView(R.id.lv_my_group_listview)
    ListView lvMyGroupListview;
    @BindView(R.id.cetv_my_group_search)
    ClearEditTextView cetvMyGroupSearch;
    @BindView(R.id.lv_my_group_dialog)
    TextView mTextDialog;
    @BindView(R.id.lv_my_group_sidrbar)
    SideBarView mSideBarView;

    private NoDataView noDataView = null;

    private MyGroupAdapter myGroupAdapter;
    /**
     * Backing list handed to the adapter in initData; it is cleared and refilled in place, never
     * replaced, and onItemClick positions index into it, so it must match what is on screen.
     */
    private List<TCGroup> groups = new ArrayList<>();
    /**
     * Full list that searches filter from; filledData is the only place that fills it, so
     * each reload must clear it first or entries repeat.
     */
    private List<TCGroup> sourceGroups = new ArrayList<>();
    /**
     * Created lazily, only when there is no cached data to show; every dismiss checks that it
     * exists and is showing.
     */
    private Dialog progressDialog;
    /**
     * Converts database rows into TCGroup objects by serialising and re-parsing them, so values
     * carry over only where the two classes share field names.
     */
    private Gson gson = new Gson();

    private CharacterParserUtils characterParserUtils;
    private MyGroupComparatorUtils pinyinComparator;

    /**
     * Read from the "is_add" extra; when true, a tap opens member selection instead of a chat.
     */
    private boolean isAdd= false;
    /**
     * Passed through unchanged to member selection.
     */
    private boolean isCreate = false;
    /**
     * Launch mode from INTENT_ACTION. A value of 3 brings a message for the chat screen, and 4
     * brings a share entity and blanks the create button. Any other value, including the default
     * 0, just opens the chat.
     */
    private int type = 0;
    public static final String INTENT_ACTION = "intent_action";
    /**
     * When no message came with the intent, the first tap creates one, and later taps reuse it and
     * overwrite its extend map.
     */
    private TCMessage message;
    private ShareEntity shareEntity;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_my_group);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.str_address_book_phone_group), getString(R.string.str_my_group_create));

        Intent intent = getIntent();
        isAdd = intent.getBooleanExtra("is_add",false);
        isCreate = intent.getBooleanExtra("is_create",false);
        // 如果是转发
        type = intent.getIntExtra(INTENT_ACTION, 0);
        if(type == 3) {
            message = (TCMessage)intent.getSerializableExtra("message");
        } else if(type == 4) {
            shareEntity = (ShareEntity) intent.getSerializableExtra("share");
            setRightText(R.drawable.back, getString(R.string.str_address_book_phone_group), "");
        }


        // The database helper must be set up before getLocalGroupList queries it.
        DBUtils.getInstance().init(mActivity);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP");
        filter.addAction("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION");
        // Registered here and unregistered in onDestroy, so delete and refresh broadcasts only
        // reach this screen while it exists.
        registerReceiver(broadcastReceiver, filter);

        setGroupSearchDrawable();

        characterParserUtils = CharacterParserUtils.getInstance();
        pinyinComparator = new MyGroupComparatorUtils();
        mSideBarView.setTextView(mTextDialog);
        // Gets the groups list, which later code edits in place and follows with
        // notifyDataSetChanged.
        myGroupAdapter = new MyGroupAdapter(mActivity, R.layout.item_list_my_group,groups);
        lvMyGroupListview.setAdapter(myGroupAdapter);
        //设置生成空的控件
        noDataView = new NoDataView(mActivity);
        noDataView.setVisibility(View.GONE);
        // Laid over the content and set as the list's empty view, so ListView shows it whenever
        // there are no rows; its hint text is chosen in the handler.
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvMyGroupListview.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        mSideBarView.setOnTouchingLetterChangedListener(new SideBarView.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Looks up the first row for the touched letter; -1 is treated as no matching row,
                // and the list is left where it is.
                int position = myGroupAdapter.getPositionForSection(s.charAt(0));
                if(position != -1){
                    lvMyGroupListview.setSelection(position);
                }

            }
        });

        cetvMyGroupSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including clearing the field, which restores the full list
                // from sourceGroups.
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

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    protected void setMoreAction() {
        // Shows cached rows first and then fetches from the server.
        getLocalGroupList();
    }

    @OnClick(R.id.rl_include_search)
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                // In share mode the right text is empty, and tapping it does not open group
                // creation.
                if (type != 4) {
                    startActivity(CreateChatActivity.class);
                }
                break;
            case R.id.rl_include_search:
                // Swaps the search placeholder for the real edit field, focuses it and opens the
                // soft keyboard so typing can start at once.
                rlIncludeSearch.setVisibility(View.GONE);
                cetvMyGroupSearch.setVisibility(View.VISIBLE);
                cetvMyGroupSearch.requestFocus();

                InputMethodManager imm = (InputMethodManager)cetvMyGroupSearch.getContext().
                        getSystemService(mActivity.INPUT_METHOD_SERVICE);
                imm.showSoftInput(cetvMyGroupSearch,0);

                break;
        }
    }

    @OnItemClick(R.id.lv_my_group_listview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position comes from the visible list, so the lookup uses the filtered, sorted groups and
        // not sourceGroups.
        TCGroup group = groups.get(position);

        if (isAdd) {
            Bundle bundle = new Bundle();
            bundle.putString("groupid",group.getGroupID());
            bundle.putBoolean("is_create",isCreate);
            startActivity(MultiSelectMemberActivity.class,bundle);
        } else {
            TCSession session = new TCSession();
            session.setChatType(200);
            session.setSessionName(group.getGroupName());
            session.setFromId(group.getGroupID());
            // 如果是转发
            if(message == null) {
                message = new TCMessage();
            }

            // The group's extend map is attached to the message in every mode, so it reaches the
            // chat screen inside the session.
            message.setMsgExtendMap(group.getExtendMap());
            session.setTCMessage(message);
            Intent intent = new Intent(mActivity, ChatMainActivity.class);
            intent.putExtra("session", session);
            // Type 3 opens the chat with the message and INTENT_ACTION 1, type 4 waits for the
            // share dialog, and anything else opens the chat directly.
            if (type == 3) {
                intent.putExtra("message", message);
                intent.putExtra(ChatMainActivity.INTENT_ACTION, 1);
                startActivity(intent);
            } else if (type == 4) {
                // 使用分享
                showShareDialog(session);
            } else {
                startActivity(intent);
            }
        }

    }

    /**
     * 点击确认分享
     * @param session
     */
    private void showShareDialog(final TCSession session) {
        // Without a share entity, a tap in share mode does nothing.
        if (shareEntity != null) {
            DialogUtils.showShareCardDialog(this, session, shareEntity, new ShareDialogListener() {
                @Override
                public void onCancelClick() {

                }

                @Override
                public void onConfirmClick(ShareEntity shareEntity, String extraText) {
                    // On confirm, the chat opens with INTENT_ACTION 2 and the confirmed entity,
                    // extra text is added only when it is non-empty, a share-finished broadcast
                    // goes out and this screen finishes.
                    Intent intent = new Intent(mActivity, ChatMainActivity.class);
                    intent.putExtra(ChatMainActivity.INTENT_ACTION, 2);
                    intent.putExtra("session", session);
                    intent.putExtra("share", shareEntity);
                    if (!TextUtils.isEmpty(extraText)) {
                        intent.putExtra("share_extra_text", extraText);
                    }
                    startActivity(intent);
                    sendBroadcast(new Intent("com.kejibeidou.action.ACTION_SHARE_FINISHED"));
                    MyGroupActivity.this.finish();
                }
            });
        }
    }

    /**
     * 设置搜索图标
     */
    private void setGroupSearchDrawable() {
        Drawable drawable= getResources().getDrawable(R.drawable.search_icon);
        // Scales the icon to its minimum size divided by 1.4; for example, a 42 by 42 drawable is
        // drawn at 30 by 30 after the int cast.
        drawable.setBounds(0, 0, (int)(drawable.getMinimumWidth() / 1.4), (int) (drawable.getMinimumHeight() / 1.4));
        cetvMyGroupSearch.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * 1.获取数据库缓存，并立即显示
     * 2.向服务器获取最新数据，获取后更新缓存并刷新界面
     */
    private void getLocalGroupList() {
        List<TCGroupSchema> eGropuList = DBUtils.getInstance().getDaoSession().queryBuilder(TCGroupSchema.class).list();
        if (eGropuList != null && eGropuList.size() > 0) {
            // The Gson round trip replaces a field-by-field copy from TCGroupSchema to TCGroup.
            List<TCGroup> tcGroups = gson.fromJson(gson.toJson(eGropuList), new TypeToken<List<TCGroup>>(){}.getType());
            sourceGroups.clear();
            groups.clear();
            groups.addAll(tcGroups);
            // filledData sets each sort letter and copies the still unsorted list into
            // sourceGroups; only groups is sorted here, and filterData sorts its own result again.
            filledData(groups);
            // 根据a-z进行排序源数据
            Collections.sort(groups, pinyinComparator);
            handler.sendEmptyMessage(0);
        } else {
            // The progress dialog shows only for an empty cache, because otherwise cached rows are
            // already on screen.
            if (progressDialog == null) {
                progressDialog = getProgressDialog(getString(R.string.str_address_book_phone_group),
                        getString(R.string.str_load));
            }
            progressDialog.show();
        }
        // The server fetch runs whether or not the cache had rows.
        getGropuList();
    }

    /**
     * 向服务器获取最新数据
     */
    private void getGropuList() {
        TCChatManager.getInstance().getGroupList(new TCGroupListListener() {
            @Override
            public void doComplete(List<TCGroup> groupList) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null list keeps the current rows but still refreshes through the handler; a
                // non-null list, even an empty one, replaces the cache and the display.
                if (groupList != null) {
                    saveGroup(groupList);
                } else {
                    handler.sendEmptyMessage(0);
                }
            }

            @Override
            public void doComplete(List<TCGroup> groupList, TCPageInfo pageInfo) {

            }

            @Override
            public void doComplete() {

            }

            @Override
            public void onError(TCError error) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // On error, the cached rows stay and only a toast shows the SDK's message.
                showShortToast(error.errorMessage);
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    /**
     * 保存群组信息并更新界面
     * @param gs
     */
    private void saveGroup(final List<TCGroup> gs) {
        // 保存到缓存，并刷新界面
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The table is wiped and each group re-inserted, so the cache mirrors the last
                // server list instead of merging with it.
                DBUtils.getInstance().getDaoSession().deleteAll(TCGroupSchema.class);
                for (TCGroup u : gs) {
                    DBUtils.getInstance().getDaoSession().insert(new TCGroupSchema(u));
                }
                // The lists the adapter and the search read are changed on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sourceGroups.clear();
                        groups.clear();
                        groups.addAll(gs);
                        filledData(groups);
                        // 根据a-z进行排序源数据
                        Collections.sort(groups,pinyinComparator);
                        handler.sendEmptyMessage(0);
                    }
                });
            }
        }).start();

    }

    /**根据输入框中的值来过滤数据并更新ListView
     *
     * */
    private void filterData(String filterStr) {
        // groups is rebuilt from sourceGroups on each call, so deleting characters widens the
        // result again.
        groups.clear();
        List<TCGroup> bookDateList = new ArrayList<>();
        if (StringUtils.isEmpty(filterStr)) {
            bookDateList.addAll(sourceGroups);
        } else {
            for (TCGroup bookEntity : sourceGroups) {
                String s = "";
                if (StringUtils.isEmpty(bookEntity.getGroupName())) {
                    s = "";
                } else {
                    s = bookEntity.getGroupName();
                }
                // A group matches if its name contains the text anywhere or if the spelling from
                // getSelling starts with it; both checks are case-sensitive, and a missing name is
                // treated as empty text.
                if (s.indexOf(filterStr.toString()) != -1 || characterParserUtils.getSelling(s).startsWith(filterStr.toString())) {
                    bookDateList.add(bookEntity);
                }
            }
        }
        groups.addAll(bookDateList);
        // 根据a-z进行排序
        Collections.sort(groups, pinyinComparator);
        handler.sendEmptyMessage(0);
    }

    /**
     * 为数据填充排序字母
     * @param users_
     */
    private void filledData(List<TCGroup> users_) {
        for (int i = 0; i < users_.size(); i++) {
            TCGroup bookEntity = users_.get(i);
            // The key is the first character of getSelling's output, upper-cased, with "#" used in
            // place of an empty name. If getSelling returns text starting with "b", the key is
            // "B"; anything outside A to Z, such as a digit, falls to "#".
            String sortString = characterParserUtils.getSelling(StringUtils.isEmpty(bookEntity.getGroupName())?"#": bookEntity.getGroupName()).
                    substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                bookEntity.setSort(sortString.toUpperCase());
            } else {
                bookEntity.setSort("#");
            }
        }
        // The same TCGroup objects are added, so sort letters set here are seen through both
        // lists.
        sourceGroups.addAll(users_);

    }



    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.dravenex.kejibeidou.action.ACTION_DELETE_MY_GROUP".equals(action)) { // 删除或解散群广播
                // For excuteType 0 with a non-empty id, the matching groups leave the visible list
                // at once; every delete broadcast then reloads from cache and server.
                if(intent.getIntExtra("excuteType",-1) == 0) {
                    if (!TextUtils.isEmpty(intent.getStringExtra("id"))) {
                        String gid = intent.getStringExtra("id");
                        Iterator<TCGroup> it = groups.iterator();
                        while (it.hasNext()) {
                            String id = it.next().getGroupID();
                            if (id.equals(gid)) {
                                it.remove();
                            }
                        }
                        myGroupAdapter.notifyDataSetChanged();
                    }
                }
                getLocalGroupList();
            } else if ("com.dravenex.kejibeidou.action.REFRESH_CONTACT_GROUP_ACTION".equals(action)) {
                // A refresh broadcast skips the cache and goes straight to the server.
                getGropuList();
            }
        }
    };

    /**
     * 通过handler+message机制更新界面
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // The empty-view hint differs between an empty search field and a search with
                    // no matches.
                    if (StringUtils.isEmpty(cetvMyGroupSearch.getText().toString())) {
                        noDataView.setHintText("\u60a8\u8fd8\u6ca1\u6709\u7fa4\u7ec4");
                    } else {
                        noDataView.setHintText("\u65e0\u5339\u914d\u7fa4\u7ec4");
                    }
                    myGroupAdapter.notifyDataSetChanged();
                    break;
            }
        }
    };
}
