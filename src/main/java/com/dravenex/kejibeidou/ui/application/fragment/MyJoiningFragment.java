/*
 * Shows one tab of the user's activity sign-ups as a paged pull-to-refresh list, where the tab is
 * the integer given to newInstance and is sent to the server as the "state" filter. The initial
 * load, pull-down and the refresh broadcast all reload page 1 through getListData, while pull-up
 * appends the next page. Each successful load replaces or extends joinEntityList, reports the
 * server's total to the TabCountListener and switches the pull mode depending on whether every
 * record is loaded. Each row shows theme, time span, place and a state badge; on tab 2 it also
 * opens report and product management for that activity, and tapping a row opens its detail
 * screen.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.JoinEntity;
import com.dravenex.kejibeidou.entity.JoinListData;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.MyJoiningDetailActivity;
import com.dravenex.kejibeidou.ui.application.ProductManageActivity;
import com.dravenex.kejibeidou.ui.application.ReportManageActivity;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 描述：我的报名中fragment
 */

public class MyJoiningFragment extends BaseFragment {
    /**
     * Key for the tab type in the arguments Bundle, written by newInstance and read by
     * initPreViewAction.
     */
    private static final String LIST_TYPE = "list_type";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    private Dialog progressDialog;
    private CommonAdapter adapter; // 列表适配器
    private ArrayList<JoinEntity> joinEntityList = new ArrayList<>(); // 活动报名集合
    private int listType; // 0： 报名总数， 1：待审核 2：已通过 3：未通过
    /**
     * Static, so every instance of this fragment shares the same page size.
     */
    private static int pageSize = 5; //每页条数
    /**
     * Next page to request on pull-up; a refresh asks for page 1 and then sets this to 2.
     */
    private int pageNum = 1;//页码
    private TabCountListener listener;

    @Override
    protected void initPreViewAction() {
        // Needs arguments set as newInstance does, since getArguments() is dereferenced directly;
        // without the key the tab falls back to 2.
        listType = getArguments().getInt(LIST_TYPE, 2);
    }

    public static MyJoiningFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(LIST_TYPE, type);
        MyJoiningFragment joinActivitionsFragment =
                new MyJoiningFragment();
        joinActivitionsFragment.setArguments(bundle);
        return joinActivitionsFragment;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        // Fills listView through MyJoiningFragment_ViewBinding; listView stays null until this
        // call.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Must be set before the first load succeeds, because onSuccess calls the listener without a
     * null check.
     */
    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View view) {
        // 进度条
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // 不显示分割线
        listView.getRefreshableView().setDivider(null);
    }

    /**
     * Registers the refresh receiver that onDestroyView unregisters, so the two must stay paired;
     * the adapter wraps joinEntityList itself, so later clear/addAll followed by
     * notifyDataSetChanged is what updates the rows.
     */
    @Override
    protected void initData() {
        // 注册广播
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST"));
        adapter = new CommonAdapter<JoinEntity>(mContext, R.layout.item_list_my_joining, joinEntityList) {
            @Override
            protected void convert(ViewHolder viewHolder, final JoinEntity item, int position) {
                // A null item leaves the row's views as they were.
                if (item != null) {
                    // 活动主题
                    viewHolder.setText(R.id.textView_theme_item_list_join_activition, item.getTheme());
                    // 活动时间
                    viewHolder.setText(R.id.textView_time_item_list_my_join, item.getStartTime() + " 至 " + item.getEndTime());
                    // 活动地点
                    viewHolder.setText(R.id.textView_place_item_list_my_join, item.getPlace());
                    // 状态区分
                    if (item.getStateRemark().equals("已结束")) {
                        // The three listed remarks get the gray badge and any other remark falls
                        // through to the blue one; getStateRemark must not be null or equals
                        // throws.
                        viewHolder.getView(R.id.textView_stateRemark_fragment_myJoining).setBackgroundResource(R.drawable.bg_state_gray_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_myJoining, item.getStateRemark());
                    } else if (item.getStateRemark().equals("已删除")) {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_myJoining).setBackgroundResource(R.drawable.bg_state_gray_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_myJoining, item.getStateRemark());
                    } else if(item.getStateRemark().equals("审核不通过")) {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_myJoining).setBackgroundResource(R.drawable.bg_state_gray_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_myJoining, item.getStateRemark());
                    }else {
                        viewHolder.getView(R.id.textView_stateRemark_fragment_myJoining).setBackgroundResource(R.drawable.bg_state_blue_style);
                        viewHolder.setText(R.id.textView_stateRemark_fragment_myJoining, item.getStateRemark());
                    }
                    // 已通过的报名添加报告管理和产品管理
                    if (listType == 2) {
                        // Click listeners are set on every bind so each one captures the item now
                        // shown in this row.
                        viewHolder.getView(R.id.linearLayout_bottom_bar_item_list_my_join).setVisibility(View.VISIBLE);
                        LinearLayout report = (LinearLayout) viewHolder.getView(R.id.linearLayout_report_item_list_my_join);

                        report.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // activityState is put only for the three gray states; for any
                                // other remark the extra is absent.
                                Intent intent = new Intent(mContext, ReportManageActivity.class);
                                if (item.getStateRemark().equals("已结束")) {
                                    intent.putExtra("activityState", "已结束");
                                } else if (item.getStateRemark().equals("已删除")) {
                                    intent.putExtra("activityState", "已删除");
                                }else if (item.getStateRemark().equals("审核不通过")) {
                                    intent.putExtra("activityState", "审核不通过");
                                }
                                intent.putExtra("activity_code",
                                        item.getActivityCode());
                                intent.putExtra("currentPageType", 0);
                                intent.putExtra("whichPage", "2");
                                startActivity(intent);
                            }
                        });
                        LinearLayout product = (LinearLayout) viewHolder.getView(R.id.linearLayout_product_item_list_my_join);
                        product.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Sends the same extras as the report action, only added in a
                                // different order.
                                Intent intent = new Intent(mContext, ProductManageActivity.class);
                                if (item.getStateRemark().equals("已结束")) {
                                    intent.putExtra("activityState", "已结束");
                                } else if (item.getStateRemark().equals("已删除")) {
                                    intent.putExtra("activityState", "已删除");
                                }else if (item.getStateRemark().equals("审核不通过")) {
                                    intent.putExtra("activityState", "审核不通过");
                                }
                                intent.putExtra("whichPage", "2");
                                intent.putExtra("activity_code",
                                        item.getActivityCode());
                                intent.putExtra("currentPageType", 0);
                                startActivity(intent);
                            }
                        });


                    } else if (listType == 1) {
                        // Tabs 1 and 3 hide the action bar and its line; tab 0 matches no branch
                        // and leaves both views as they are.
                        viewHolder.getView(R.id.linearLayout_bottom_bar_item_list_my_join).setVisibility(View.GONE);
                        viewHolder.getView(R.id.line).setVisibility(View.GONE);
                    } else if (listType == 3) {
                        viewHolder.getView(R.id.linearLayout_bottom_bar_item_list_my_join).setVisibility(View.GONE);
                        viewHolder.getView(R.id.line).setVisibility(View.GONE);
                    }

                }
            }
        };
        listView.setAdapter(adapter);
        // 空数据
        NoDataView noDataView = new NoDataView(mContext);
        // Tab 0 and any unknown tab value use the default hint.
        switch (listType) {
            case 1:
                noDataView.setHintText("暂无审核中的报名");
                break;
            case 2:
                noDataView.setHintText("暂无已通过的报名");
                break;
            case 3:
                noDataView.setHintText("暂无未通过的报名");
                break;
            default:
                noDataView.setHintText("暂时没有报名");
                break;
        }
        listView.setEmptyView(noDataView);
    }

    /**
     * 广播 接受要刷新列表的通知
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Matches the single action in the filter; a refresh reloads from page 1 and replaces
            // the list.
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_SIGN_UP_LIST")) {
                getListData(false);
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is the host activity, used by the adapter, the empty view and every Intent
        // here.
        mContext = activity;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration in initData; if that registration has not happened,
        // unregisterReceiver throws IllegalArgumentException.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up is only available while the mode is BOTH, which onSuccess sets only when
                // more records remain.
                getListData(true);
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 打开报名详情页面
                Intent intent = new Intent(mContext, MyJoiningDetailActivity.class);
                // The position indexes joinEntityList directly; with an empty signup code the
                // detail screen opens with no extras.
                if (!StringUtils.isEmpty(joinEntityList.get(position).getSignupCode())) {
                    intent.putExtra("signUPCode", joinEntityList.get(position).getSignupCode());
                    intent.putExtra("stateRemark", joinEntityList.get(position).getStateRemark());
                }
                startActivity(intent);

            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The dialog covers only this first load; listLoadFinish dismisses it and sets it to null,
        // so later loads show no dialog.
        progressDialog.show();
        getListData(false);
    }

    private void getListData(final boolean isMore) {
        String url = "http://www.sample-host.example/activity/signup/mylist";
        Map<String, Object> map = new HashMap<>();
        // An enterprise id of "1" is sent as an empty string, and any other id is sent unchanged;
        // getEnterprise() must not return null.
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId().equals("1") ? "" : BaseApplication.getBaseApplication().getEnterprise().getId());
        // A refresh requests page 1; loading more reuses pageNum, which onSuccess already
        // advanced past the last page fetched.
        final int requestPage = isMore ? pageNum : 1;
        map.put("pageNum", "" + requestPage);
        map.put("pageSize", "" + pageSize);
        // Unlike the paging values, the state is put as an Integer rather than a String.
        map.put("state", listType);
        postDataForEntity(url, map, new CallBack<JoinListData>() {
            @Override
            public void onSuccess(JoinListData data) {
                // The cast assumes the results are an ArrayList; any other List type throws
                // ClassCastException.
                ArrayList<JoinEntity> list = (ArrayList<JoinEntity>) data.getPage().getResults();
                if (!isMore) {
                    joinEntityList.clear();
                }
                listener.setTabCount(data.getPage().getTotalRecord()); // 回调成功之后，获取总数
                joinEntityList.addAll(list);
                adapter.notifyDataSetChanged();
                // With 12 records and pageSize 5: page 1 gives 5 and mode BOTH, page 2 gives 10,
                // and page 3 gives 2, reaching 12, so the mode becomes PULL_FROM_START and the
                // last-page toast shows because requestPage 3 > 1 and 2 rows came back.
                if (joinEntityList.size() >= data.getPage().getTotalRecord()) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if (requestPage > 1 && list.size() > 0) {
                        showShortToast(getString(R.string.str_finally_page));
                    }
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                // Based on requestPage, so any refresh resets the next pull-up to page 2.
                pageNum = requestPage + 1;

                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int ErrorCode) {
                // pageNum and the list are left unchanged, so pulling up again requests the same
                // page.
                listLoadFinish();
                showShortToast(message);
                Log.e("", "");
            }
        });

    }

    /**
     * Stops the pull animation on every outcome; the dialog is dismissed once and then dropped.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
