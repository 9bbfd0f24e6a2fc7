/*
 * Searches for groups by keyword through the chat SDK. On a tap, it opens either the group's join
 * details or its chat, depending on whether the user has joined. The editor's search action trims
 * the text into mKeyword and calls findGroup, which empties groupList before the SDK call and
 * fills it from the callback on the UI thread. groupList is the adapter's backing list and is also
 * indexed by onItemClick, so a tap maps to the row shown.
 */
package com.dravenex.kejibeidou.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.SearchGroupResultAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.NoDataView;
import com.cynora.thinkchatsdk.Interface.TCGroupListListener;
import com.cynora.thinkchatsdk.TCChatManager;
import com.cynora.thinkchatsdk.entity.TCError;
import com.cynora.thinkchatsdk.entity.TCGroup;
import com.cynora.thinkchatsdk.entity.TCMessage;
import com.cynora.thinkchatsdk.entity.TCPageInfo;
import com.cynora.thinkchatsdk.entity.TCSession;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加好友-搜索结果-群组
 *
 */
public class SearchGroupResultActivity extends BaseWithTitleActivity {

    private static final String TAG = SearchGroupFriendActivity.class.getSimpleName();

    private Intent intent;
    private String mKeyword = "";
    /**
     * Only changed in place, so the adapter that holds this list stays in step; it is not
     * reassigned after initData.
     */
    private List<TCGroup> groupList;
    private SearchGroupResultAdapter adapter;

    @BindView(R.id.cetv_group_friend_book_search)
    ClearEditTextView cetvSearch;
    @BindView(R.id.tv_add_friend_search_cancel)
    TextView tvCancel;
    @BindView(R.id.lv_add_friend_search_result)
    ListView lvResult;

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_search_group_friend_result);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        intent = getIntent();
        cetvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        groupList = new ArrayList<>();
        adapter = new SearchGroupResultAdapter(mActivity, R.layout.item_list_group_friend, groupList);
        lvResult.setAdapter(adapter);

        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("没有搜索结果");
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Because findGroup clears the list before searching, this empty view shows while a search
        // runs and stays up if nothing comes back.
        lvResult.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        cetvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty or blank keyword only shows a toast and returns false. A non-empty one
                // starts the search, hides the keyboard and consumes the action.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mKeyword = cetvSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(mKeyword)){
                        showShortToast("请输入搜索关键字");
                    }else {
                        findGroup();
                        hideSoftKeyboard(v);
                        return true;
                    }
                }
                return false;
            }
        });
    }
    @Override
    protected void setMoreAction() {

    }

    @OnClick(R.id.tv_add_friend_search_cancel)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_friend_search_cancel:
                finish();
                break;
        }
    }

    @OnItemClick(R.id.lv_add_friend_search_result)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes groupList directly, matching the rows the adapter shows.
        TCGroup group = groupList.get(position);
        Bundle bundle = new Bundle();
        // A getGroupIsJoin value of 0 opens the join details screen with action 2, and 1 opens the
        // chat; any other value does nothing on tap.
        if (group.getGroupIsJoin() == 0) {
            bundle.putSerializable("group", group);
            bundle.putInt(AddGroupDetailsActivity.INTENT_ACTION, 2);
            startActivity(AddGroupDetailsActivity.class, bundle);
        } else if (group.getGroupIsJoin() == 1) {
            TCSession session = new TCSession();
            // A session for the group is built by hand: its name and from id come from the group,
            // and a message carrying the group's extend map is attached before it is passed under
            // the key session.
            session.setChatType(200);
            session.setSessionName(group.getGroupName());
            session.setFromId(group.getGroupID());
            TCMessage message = new TCMessage();
            message.setMsgExtendMap(group.getExtendMap());
            session.setTCMessage(message);
            Intent chatIntent = new Intent(mActivity, ChatMainActivity.class);
            chatIntent.putExtra("session", session);
            startActivity(chatIntent);
        }

    }
    /**
     * 查找群
     */
    private void findGroup() {
        // The list is emptied at once and the adapter is told straight away.
        groupList.clear();
        adapter.notifyDataSetChanged();
        // mKeyword is read when this call is made, so the search uses the text the editor listener
        // stored just before.
        TCChatManager.getInstance().searchGroup(mKeyword, 1, new TCGroupListListener() {
            @Override
            public void doComplete(final List<TCGroup> tcGroups, TCPageInfo tcPageInfo) {
                // The callback may run off the main thread, so the list is filled and the
                // adapter notified on the UI thread.
                if (tcGroups != null) {
                    LogUtils.i(TAG, "size=" + tcGroups.size());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // addAll appends to the list emptied at the start of findGroup, so a
                            // single search shows only its own results; for example, 3 groups
                            // found gives 3 rows.
                            groupList.addAll(tcGroups);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void doComplete() {

            }

            @Override
            public void onError(TCError tcError) {
                // The toast appears only when the error carries a non-empty message, and it always
                // reports an empty result whatever that message says.
                if(!StringUtils.isEmpty(tcError.errorMessage)){
                    // the SDK answers on its own thread: the toast is shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showShortToast("搜索结果为空！");
                        }
                    });
                }
                // Notifying on every error refreshes the already cleared list, so the empty view
                // comes up.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onProgress(int i) {

            }

            @Override
            public void doComplete(List list) {
                // This overload only logs the size and does not touch groupList.
                LogUtils.i(TAG, "size=" + list.size());
            }
        });
    }


}
