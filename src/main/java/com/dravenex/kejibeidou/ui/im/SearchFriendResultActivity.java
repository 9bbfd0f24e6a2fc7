/*
 * Lets the user search for users by keyword over HTTP and open the home page of a chosen result.
 * initData builds the result list, its adapter and an empty-state view. The editor's search action
 * stores the trimmed keyword in mKeyword and calls findUser, whose callback replaces the contents
 * of userList and notifies the adapter. userList is shared by the adapter and onItemClick, so a
 * tapped position indexes the same list the adapter shows.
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

import cn.net.dravenex.frame.http.builder.RequestParams;
import cn.net.dravenex.frame.http.constant.HttpMethod;
import cn.net.dravenex.frame.http.okhttp.callback.EntityCallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.SearchFriendResultAdapter;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.common.ChatCommon;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.UserEntityFriendData;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.view.ClearEditTextView;
import com.dravenex.kejibeidou.view.NoDataView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 添加好友-搜索结果
 *
 */
public class SearchFriendResultActivity extends BaseWithTitleActivity {

    private static final String TAG = SearchGroupFriendActivity.class.getSimpleName();

    private Intent intent;
    /**
     * Holds the last trimmed search text; findUser reads it when building the query, so it must be
     * set before each call.
     */
    private String mKeyword = "";
    /**
     * Backing list handed to the adapter by reference; it is only changed in place, so
     * notifyDataSetChanged picks up each update.
     */
    private List<UserEntity> userList;
    private SearchFriendResultAdapter adapter;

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
        // Makes the keyboard offer a search action, which the editor listener in setListener
        // checks for.
        cetvSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        userList = new ArrayList<>();
        adapter = new SearchFriendResultAdapter(mActivity, R.layout.item_list_group_friend, userList);
        lvResult.setAdapter(adapter);

        // The empty view is laid over the content and set as the list's empty view. ListView then
        // shows it while userList is empty and hides it once results arrive.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("没有搜索结果");
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lvResult.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        cetvSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Other editor actions fall through and return false, leaving them to default
                // handling. An empty keyword shows a toast and also returns false. For example,
                // input "  phone " is trimmed to "phone" and starts a search.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    mKeyword = cetvSearch.getText().toString().trim();
                    if(TextUtils.isEmpty(mKeyword)){
                        showShortToast("请输入搜索关键字");
                    }else {
                        findUser();
                        hideSoftKeyboard(v);
                        // Returning true marks the search action as consumed.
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

    /**
     * Bound only to the cancel text; any other id falls through the switch and does nothing.
     */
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
        // position indexes userList directly, which relies on the list having no header rows above
        // the results.
        UserEntity user = userList.get(position);
        Bundle bundle = new Bundle();
        // The chosen user's uid is passed to MyHomePageActivity under the key user_code.
        bundle.putString("user_code", user.getUid());
        startActivity(MyHomePageActivity.class, bundle);
    }

    /**
     * 查找用户
     */
    private void findUser() {
        String url = "http://api.example/ucenter/user/api/search";
        RequestParams params = new RequestParams();
        // The logged-in user's uid is sent along with the keyword; page and pageSize are sent as
        // the strings shown.
        params.addQueryStringParameter("uid", ChatCommon.getLoginResult(mActivity).getUid());
        params.addQueryStringParameter("search", mKeyword);
        params.addQueryStringParameter("page", "0");
        params.addQueryStringParameter("pageSize", "0");
        LogUtils.i(TAG, "uid=" + ChatCommon.getLoginResult(mActivity).getUid() + "&search=" + mKeyword);
        loadData(url, HttpMethod.GET, params, new EntityCallBack<UserEntityFriendData>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.i(TAG, e.getMessage());
                // An error only logs and toasts the exception message; the previous results stay
                // in the list.
                showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(UserEntityFriendData response, int id) {
                LogUtils.i(TAG, "response:" + response.toString());
                // A state code of 0 counts as success; any other code shows the server's message
                // and leaves the list as it was.
                if (response.getState().getCode() == 0) {
                    List<UserEntity> users = response.getData();
                    // A null data list leaves the old results in place, while an empty one clears
                    // them, so the empty view appears.
                    if (users != null) {
                        LogUtils.i(TAG, "size=" + users.size());
                        // clear before addAll replaces the results rather than appending, so
                        // repeated searches do not stack up.
                        userList.clear();
                        userList.addAll(users);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    showShortToast(response.getState().getMsg());
                }
            }
        });

    }
}
