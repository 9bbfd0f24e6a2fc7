/*
 * Lists the fans of whatever the relatedCode and relatedType extras identify, 20 per page. Pulling
 * down reloads from page one and pulling up appends the next page. Each row shows an avatar, a
 * name and an introduction, and a tap opens that person's home page. For anyone other than the
 * logged-in user, the row also shows a follow button whose style and action come from the row's
 * focusState. Following or unfollowing posts to the server, and only on success flips focusState
 * in the shared list and redraws. Returning from a home page with RESULT_OK reloads page one.
 */
package com.dravenex.kejibeidou.ui.common;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.UserData;
import com.dravenex.kejibeidou.entity.UserEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FansListActivity extends BaseWithTitleActivity {
    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private List<UserEntity> list = new ArrayList<>();
    /**
     * Next page to request when appending. It starts at 1 and, after each successful load, is set
     * to one past the page just loaded.
     */
    private int pageNum = 1;
    private String relatedCode;

    private int relatedType;

    private Dialog progressDialog;

    @Override
    protected void initPreViewAction() {
        relatedCode = getIntent().getStringExtra("relatedCode");
        // relatedType falls back to 8 when the extra is absent.
        relatedType = getIntent().getIntExtra("relatedType", 8);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "粉丝", "");
        // One dialog is shared by all fetches: it is shown when a request starts and dismissed in
        // both callbacks.
        progressDialog = getProgressDialog("", "");
        // The adapter reads the same list object that fetches clear and refill, so every change to
        // it is followed by notifyDataSetChanged.
        adapter = new CommonAdapter<UserEntity>(mActivity, R.layout.item_list_fans, list) {
            @Override
            protected void convert(ViewHolder viewHolder, final UserEntity item, int i) {
                // Listeners are set again on every convert call because rows are recycled;
                // otherwise a reused row would act on the item it showed before.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getCode());
                        // Request code 1 is the one onActivityResult checks, so a RESULT_OK from
                        // this home page reloads the list.
                        startActivityForResult(intent, 1);
                    }
                });
                ImageView graphics = (ImageView) viewHolder.getView(R.id.imageView_graphics_fragment_role_intro);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), graphics);
                viewHolder.setText(R.id.textView_name_fragment_role_intro, item.getName());
                viewHolder.setText(R.id.textView_intro_fragment_role_intro, item.getIntroduction());
                // The logged-in user's own row hides the button. A focusState other than 0 or 1
                // matches no branch, so the button keeps whatever the recycled row last set.
                if (item.getCode().equals(mApplication.getLoginUser().getCode())) {
                    viewHolder.getView(R.id.tv_focus_state).setVisibility(View.GONE);
                } else if (item.getFocusState() == 0) {
                    viewHolder.getView(R.id.tv_focus_state).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_focus_state).setBackgroundResource(R.drawable.bg_state_blue_stroke_style);
                    viewHolder.setText(R.id.tv_focus_state, "加关注");
                    TextView textView = (TextView) viewHolder.getView(R.id.tv_focus_state);
                    textView.setTextColor(getResources().getColor(R.color.color_blue_b1));
                    viewHolder.getView(R.id.tv_focus_state).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            addFocus(item);
                        }
                    });
                } else if (item.getFocusState() == 1) {
                    viewHolder.getView(R.id.tv_focus_state).setVisibility(View.VISIBLE);
                    viewHolder.getView(R.id.tv_focus_state).setBackgroundResource(R.drawable.bg_state_blue_style);
                    viewHolder.setText(R.id.tv_focus_state, "已关注");
                    TextView textView = (TextView) viewHolder.getView(R.id.tv_focus_state);
                    textView.setTextColor(getResources().getColor(R.color.color_white_a1));
                    viewHolder.getView(R.id.tv_focus_state).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteFocus(item);
                        }
                    });
                }
            }
        };
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有粉丝");
        listView.setEmptyView(noDataView);
        listView.setAdapter(adapter);
    }

    @Override
    protected void setMoreAction() {
        // The initial load comes through this hook and starts from page one.
        getDataFromServer(false);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
    }

    private void getDataFromServer(final boolean isMore) {
        // A refresh always asks for page 1; an append asks for pageNum. Example: after pages 1 and
        // 2 have loaded, pageNum is 3. A pull-up then requests page 3, while a pull-down requests
        // page 1 and on success resets pageNum to 2.
        final int requestPage = isMore ? pageNum : 1;
        progressDialog.show();
        String url = "http://app.example/changedig/fans/fansList";
        Map<String, String> map = new HashMap<>();
        map.put("relatedCode", relatedCode);
        map.put("relatedType", String.valueOf(relatedType));
        map.put("loginUserCode", mApplication.getLoginUser().getCode());
        map.put("pageNum", String.valueOf(requestPage));
        map.put("pageSize", "20");
        getDataForEntity(url, map, new CallBack<UserData>() {
            @Override
            public void onSuccess(UserData data) {
                // A reply without a page or without results changes neither the list nor pageNum.
                // It only ends the refresh and dismisses the dialog.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    if (!isMore) {
                        // Only a refresh clears the list, and only after the reply arrives, so the
                        // old rows stay visible while the request is in flight.
                        list.clear();
                    }
                    list.addAll(data.getPage().getResults());
                    adapter.notifyDataSetChanged();
                    // Once the loaded count reaches totalRecord, pull-up is switched off. Example:
                    // with totalRecord 45, page 3 brings the list to 45, the mode becomes
                    // PULL_FROM_START, and the last-page toast shows because requestPage is 3.
                    // With totalRecord 15, page 1 alone switches pull-up off, and no toast shows.
                    if (list.size() >= data.getPage().getTotalRecord()) {
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        if (requestPage > 1 && list.size() > 0) {
                            showShortToast(getString(R.string.str_finally_page));
                        }
                    } else {
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                    }
                    // pageNum is derived from requestPage rather than incremented, so a refresh
                    // after several appends restarts paging at 2.
                    pageNum = requestPage + 1;
                }
                // Ending the refresh here and in onFailure stops the pull indicator from staying
                // visible after any reply.
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failure leaves the list, pageNum and the mode unchanged, so pulling again
                // retries the same page.
                showShortToast(message);
                listView.onRefreshComplete();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Posts a follow of the row's user by the logged-in user. Only on success is the local
     * focusState set to 1, which switches the button to the followed style without reloading the
     * list.
     */
    public void addFocus(final UserEntity item) {
        String url = "http://app.example/changedig/behav/addBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", item.getCode());
        params.put("relatedType", 8);
        params.put("optype", 4);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("关注成功");
                item.setFocusState(1);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // A failure leaves focusState untouched, so the button still offers to follow.
                ToastUtils.showToast(mActivity, "关注失败", 0);
            }
        });
    }

    /**
     * Sends the same parameters as addFocus to the delete endpoint. Success sets focusState to 0,
     * so the button offers to follow again.
     */
    public void deleteFocus(final UserEntity item) {
        String url = "http://app.example/changedig/behav/delBehva";
        HashMap<String, Object> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", item.getCode());
        params.put("relatedType", 8);
        params.put("optype", 4);
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("取消关注成功");
                item.setFocusState(0);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                ToastUtils.showToast(mActivity, "取消失败", 0);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from home pages opened with request code 1 trigger a reload, and only when
        // they report RESULT_OK.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            getDataFromServer(false);
        }
    }
}
