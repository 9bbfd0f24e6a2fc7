/*
 * Lists the applicants of one activity in a given sign-up state, paged from the server and shown
 * with name, avatar and times. newInstance stores the state and activity code as arguments, and
 * initPreViewAction reads them back. initData registers a refresh receiver and builds the adapter,
 * and getDataFromServer fills applyerEntityctList on a pull, on setMoreAction or on that
 * broadcast. A first-page load reports the total to the TabCountListener, which the host must set
 * beforehand.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ApplyerEntity;
import com.dravenex.kejibeidou.entity.ApplyerListData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.SignUpManageDetailActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class SignUpManageFragment extends BaseFragment {
    private static String TAG = SignUpManageFragment.class.getSimpleName();
    @BindView(R.id.lv_list)
    PullToRefreshListView lvList;
    private Dialog progressDialog;
    private CommonAdapter adapter;
    private static final String LIST_TYPE = "list_type";
    /**
     * Sent as the state parameter. When opening details, 1 maps to signUpTag 1 and any other value
     * maps to 2.
     */
    private int listType;
    private TabCountListener listener;
    /**
     * Page size for requests, and also the threshold for the last-page toast.
     */
    private static int pageSize = 5;
    private String activityCode;

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    /**
     * Values go into arguments, which Android restores when it re-creates the fragment; plain
     * fields are not restored.
     */
    public static SignUpManageFragment newInstance(int type, String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        bundle.putString("activityCode", activityCode);
        SignUpManageFragment signUpManageFragment = new SignUpManageFragment();
        signUpManageFragment.setArguments(bundle);
        return signUpManageFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // A missing state falls back to 2, and a missing activity code stays null.
        listType = getArguments().getInt(LIST_TYPE, 2);
        activityCode = getArguments().getString("activityCode");
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        progressDialog = getProgressDialog("", getString(R.string.str_load));

    }

    @Override
    protected void initData() {
        // Registered on the activity and undone in onDestroyView; both must stay paired or the
        // receiver leaks or the unregister throws.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
        adapter = new CommonAdapter<ApplyerEntity>(mContext, R.layout.item_list_activition_applyer, applyerEntityctList) {
            @Override
            protected void convert(ViewHolder viewHolder, ApplyerEntity item, int position) {
                if (item != null) {
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    ImageView userImg = viewHolder.getView(R.id.imageView_userImg_item_list_activity_applyer_manage);
                    ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);
                    // State 2 shows the apply and review times, state 1 hides the review time, and
                    // other states set neither.
                    if (listType == 2) {
                        viewHolder.setText(R.id.tv_activition_apply_time, "报名时间：" + item.getCreateTime());
                        viewHolder.setText(R.id.tv_checkTime, "审核时间：" + item.getCheckTime());
                    } else if (listType == 1) {
                        viewHolder.getView(R.id.tv_checkTime).setVisibility(View.GONE);
                        viewHolder.setText(R.id.tv_activition_apply_time, "报名时间：" + item.getCreateTime());
                    }

                }
            }
        };
        lvList.setAdapter(adapter);
        // Built in code rather than taken from the layout; it shows whenever the adapter has no
        // rows.
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容");
        lvList.setEmptyView(noDataView);

    }

    @Override
    protected void setListener() {
        lvList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down reloads page 1 and refreshes the tab count; pull-up fetches pageNum
                // and appends.
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, SignUpManageDetailActivity.class);
                intent.putExtra("signUPCode", applyerEntityctList.get(position).getSignupCode());
                if (listType == 1) {//待审核
                    intent.putExtra("signUpTag", 1);
                } else {// 已报名
                    intent.putExtra("signUpTag", 2);
                }
                startActivity(intent);
            }
        });

    }

    @Override
    protected void setMoreAction() {
        // Shows the progress dialog before reloading the first page; listLoadFinish dismisses it
        // and clears the field.
        progressDialog.show();
        getDataFromServer(false);
    }


    /**
     * Rows backing the adapter: replaced on a first-page load and appended on load-more.
     */
    private ArrayList<ApplyerEntity> applyerEntityctList = new ArrayList<>();
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast with the sign-up refresh action reloads the first page, which also
            // updates the tab count.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST")) {
                getDataFromServer(false);
            }
        }
    };
    /**
     * Next page for pull-up; every success sets it to the received page plus one.
     */
    private int pageNum = 1;

    private void getDataFromServer(final boolean isMore) {
        // Enterprise code and role go in the query string, while the activity, paging and state go
        // in the posted parameters.
        String url = "http://www.appserver.example/activity/signup/manage?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", activityCode);
        // Pull-up uses pageNum and any other load uses page 1. Kept final so the callback sees the
        // page it asked for.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", requestPage + "");
        params.put("pageSize", pageSize + "");
        params.put("state", listType);
        postDataForEntity(url, params, new CallBack<ApplyerListData>() {
            @Override
            public void onSuccess(ApplyerListData data) {
                // Example with 12 records and pageSize 5: pages 1 and 2 bring 5 each. Page 3
                // brings 2, which is fewer than 5, so it triggers the last-page toast, and pageNum
                // becomes 4.
                pageNum = requestPage + 1;
                listLoadFinish();
                ArrayList<ApplyerEntity> list = (ArrayList<ApplyerEntity>) data.getPage().getResults();
                if (isMore) {
                    // Only load-more can show the toast; a first page shorter than pageSize does
                    // not.
                    if (list.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    applyerEntityctList.addAll(list);

                } else {
                    // Only first-page loads report the total, so load-more leaves the tab count
                    // alone.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    applyerEntityctList.clear();
                    applyerEntityctList.addAll(list);

                }
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Failures show nothing to the user and keep the rows and pageNum as they were.
                listLoadFinish();
            }
        });
    }


    private void listLoadFinish() {
        // Called from both callbacks. It dismisses the dialog only if it is still showing, then
        // clears the field.
        lvList.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }
}
