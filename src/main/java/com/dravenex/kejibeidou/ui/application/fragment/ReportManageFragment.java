/*
 * Shows a paged list of activity reports for one review state, either the user's own reports or
 * those managed for the enterprise, and lets the user open or delete entries. newInstance packs
 * the review state, page type and activity code into arguments, and initPreViewAction reads them
 * back before the adapter and listeners are built. setMoreAction shows the progress dialog and
 * starts the first load. Pull-down, pull-up, the refresh broadcast and a successful delete all go
 * through getListData, which either replaces or appends to mReportList, the list the adapter
 * renders. After each response, listLoadFinish ends the pull-to-refresh state and the dialog.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.ReportEntity;
import com.dravenex.kejibeidou.entity.ReportListData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.ReportManageDetailActivity;
import com.dravenex.kejibeidou.utils.DisplayUtils;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 报告管理页面列表的fragment
 * 1待审核，２已通过,3已拒绝。
 * 0  查看的是自己的  1 查看的是创新网会员的
 */
public class ReportManageFragment extends BaseFragment {
    /**
     * Argument key for the review state. The same value is sent as the "state" request parameter
     * and decides which time and reason rows each item shows.
     */
    private final static String LIST_TYPE = "list_type";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    /**
     * Argument key for the activity code, which getListData sends as "activityCode".
     */
    public static final String ACTIVITY_CODE = "activity_code";
    /**
     * Review state from the arguments: 1 pending, 2 passed, 3 rejected. initPreViewAction falls
     * back to 2 when the argument is absent.
     */
    private int listType;
    private static String TAG = ProductManageFragment.class.getSimpleName();
    private String mActivityCode = "";//活动的编号
    /**
     * Items per request. A load-more response shorter than this is treated as the last page.
     */
    private static int pageSize = 10;
    /**
     * Backing list shared with the adapter. It is changed only in getListData's success callback,
     * which then calls notifyDataSetChanged.
     */
    List<ReportEntity> mReportList = new ArrayList<>();
    CommonAdapter adapter;
    /**
     * 0 selects the myList endpoint and hides publisher info. 1 selects the manage endpoint and
     * shows the publisher name and avatar.
     */
    private int pageType;//判断是本人还是会员的类型
    /**
     * Next page to request; it is set to the page after each successfully loaded one, so 2 after
     * every full reload.
     */
    private int pageNum = 1;
    /**
     * Receives the total record count after each full reload. newInstance does not set it, so
     * setTabCountListener must be called before the first load returns.
     */
    private TabCountListener listener;
    /**
     * Created in initViews and shown by setMoreAction. listLoadFinish dismisses it and then sets
     * the field to null.
     */
    private Dialog progressDialog;

    /**
     * @param listType 1待审核，２已通过,3已拒绝。
     */
    public static ReportManageFragment newInstance(int listType, int pageType, String activityCode) {
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, listType);
        args.putString(ACTIVITY_CODE, activityCode);
        args.putInt("currentPageType", pageType);
        ReportManageFragment fragment = new ReportManageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host as mContext, which the adapter, dialogs and intents use.
        this.mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // Missing arguments default to state 2 and page type 0.
        listType = getArguments().getInt(LIST_TYPE, 2);
        pageType = getArguments().getInt("currentPageType", 0);
        mActivityCode = getArguments().getString(ACTIVITY_CODE);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // The dialog is only created here; setMoreAction shows it for the first load.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView; other screens can send this action to
        // make the list reload from page 1.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_REPORT_LIST"));
        // The adapter renders mReportList itself, so clear and addAll calls on that list appear
        // after notifyDataSetChanged.
        adapter = new CommonAdapter<ReportEntity>(mContext, R.layout.item_list_activition_report_manage, mReportList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ReportEntity item, int position) {
                // Own pending and passed lists get a 20dp top margin on each row, and every other
                // combination gets 10dp. Both branches write the margins, so a recycled row never
                // keeps a margin from a previous bind.
                if (pageType == 0 && (listType == 1 || listType == 2)) {
                    RelativeLayout rlLine = viewHolder.getView(R.id.rl_line);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLine.getLayoutParams();
                    layoutParams.setMargins(DisplayUtils.dip2px(mContext, 15), DisplayUtils.dip2px(mContext, 20), DisplayUtils.dip2px(mContext, 15), 0);
                } else {
                    RelativeLayout rlLine = viewHolder.getView(R.id.rl_line);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlLine.getLayoutParams();
                    layoutParams.setMargins(DisplayUtils.dip2px(mContext, 15), DisplayUtils.dip2px(mContext, 10), DisplayUtils.dip2px(mContext, 15), 0);

                }
                // Own reports hide the publisher block and give the title two lines. Member
                // reports show the publisher name and avatar instead.
                if (item != null) {
                    if (pageType == 0) {
                        viewHolder.getView(R.id.ll_pulish_info).setVisibility(View.GONE);
                        ((TextView) viewHolder.getView(R.id.tv_name)).setLines(2);
                    } else if (1 == pageType) {
                        viewHolder.getView(R.id.ll_pulish_info).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_publish_name, item.getUserName());
                        ImageView userIcon = viewHolder.getView(R.id.img_publish_header);
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userIcon);
                    }
                    viewHolder.setText(R.id.tv_name, item.getTitle());
                    ImageView reportPic = (ImageView) viewHolder.getView(R.id.img_pic);
                    ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getPicture(), reportPic);
                    viewHolder.setText(R.id.tv_publish_time, "提交时间：" + item.getEditTime());
                    // State 2 shows the review time, state 1 hides both extra rows, and state 3
                    // shows the time and the rejection reason and attaches click handlers to the
                    // row.
                    if (listType == 2) {
                        //已通过
                        viewHolder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tv_passed_time).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_passed_time, "审核时间：" + item.getCheckTime());
                    } else if (listType == 1) {
                        //待审核
                        viewHolder.getView(R.id.tv_refuse_reason).setVisibility(View.GONE);
                        viewHolder.getView(R.id.tv_passed_time).setVisibility(View.GONE);
                    } else if (listType == 3) {
                        //已拒绝
                        viewHolder.getView(R.id.tv_passed_time).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_passed_time, "审核时间：" + item.getCheckTime());
                        viewHolder.getView(R.id.tv_refuse_reason).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.tv_refuse_reason, "理由：" + item.getCheckText());
                        // Rejected rows get a click listener on the row view that opens the same
                        // detail screen as the list's item listener, passing the state as
                        // checkState.
                        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //已拒绝的可以查看详情
                                Intent intent = new Intent(mContext, ReportManageDetailActivity.class);
                                intent.putExtra("activity_type", pageType);
                                intent.putExtra("detail_code", item.getCode());
                                intent.putExtra("checkState", listType);
                                startActivity(intent);
                            }
                        });
                        // A long press offers a single delete option, which calls deleteReport
                        // with this row's code. Returning true consumes the long press.
                        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext, AlertDialog.THEME_HOLO_LIGHT);
                                builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //删除
                                        deleteReport(item.getCode());
                                    }
                                }).create().show();
                                return true;
                            }
                        });
                    }
                }
            }
        };
        listView.setAdapter(adapter);
        // While mReportList has no items, the list shows this view with a fixed hint.
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容");
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setListener() {
        // Pull-down reloads from page 1 and pull-up requests the stored next page. Both end in
        // listLoadFinish, whether the call succeeds or fails.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(false);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });
        // Opens the detail screen with the page type, the tapped report's code and the review
        // state as extras.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, ReportManageDetailActivity.class);
                intent.putExtra("activity_type", pageType);
                intent.putExtra("detail_code", mReportList.get(position).getCode());
                intent.putExtra("checkState", listType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // First load of the view: show the loading dialog and fetch page 1.
        progressDialog.show();
        getListData(false);
    }

    /**
     * 调接口获取数据，
     */
    private void getListData(final boolean isMore) {
        String url = "";
        // The endpoint follows pageType. 0 lists the user's own reports, and 1 lists reports
        // managed for the current enterprise with a fixed role id in the query. Any other value
        // leaves the URL empty.
        if (pageType == 0) {
            url = "https://www.app.example/activity/report/myList";
        } else if (1 == pageType) {
            url = "https://www.app.example/activity/report/manage?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("activityCode", mActivityCode);
        // A full reload asks for page 1; "load more" sends the stored next page unchanged.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", requestPage + "");
        params.put("pageSize", pageSize + "");
        // The review state goes in as an integer, while the page values go in as strings.
        params.put("state", listType);

        postDataForEntity(url, params, new CallBack<ReportListData>() {
            @Override
            public void onSuccess(ReportListData data) {
                // Example: a load-more that requested page 3 leaves pageNum at 4. A failed request
                // never reaches here, so pageNum stays put and the same page is asked for again.
                pageNum = requestPage + 1;
                listLoadFinish();
                // The results are cast to ArrayList, so the parsed page must hold that list type.
                ArrayList<ReportEntity> reports = (ArrayList<ReportEntity>) data.getPage().getResults();
                if (isMore) {
                    // Load-more with a short page, e.g. 7 items against a page size of 10, shows
                    // the last-page toast, but the 7 items are still appended.
                    if (reports.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mReportList.addAll(reports);
                } else {
                    // Full reload: passes the total record count to the tab listener, then
                    // replaces the list contents.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    mReportList.clear();
                    mReportList.addAll(reports);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                // On failure only the refresh state and the dialog are cleared; the list and
                // pageNum keep their values.
                listLoadFinish();
            }
        });
    }

    /**
     * 删除报告
     */
    private void deleteReport(String code) {
        // Once the server confirms the delete, the list reloads from page 1 so the removed report
        // drops out. A failure shows the server's message instead.
        String url = "https://www.app.example/activity/report/delete";
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                getListData(false);
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception exception, String msg, int errorType) {
                showShortToast(msg);
                listLoadFinish();
            }
        });
    }

    /**
     * 收尾
     */
    private void listLoadFinish() {
        // Ends the pull-to-refresh state first. The dialog is dismissed only if it exists and is
        // showing, and the field is then cleared.
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Reloads from page 1 when the report-list refresh action arrives.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_REPORT_LIST")) {
                // 刷新数据
                getListData(false);
            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registerReceiver call in initData; it runs in onDestroyView, while
        // getActivity() still returns the host.
        getActivity().unregisterReceiver(receiver);
    }
}
