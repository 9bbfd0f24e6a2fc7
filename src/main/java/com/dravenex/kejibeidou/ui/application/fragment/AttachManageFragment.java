/*
 * Shows a paged list of courseware attachments for one activity and state, fetched from an
 * endpoint whose URL carries the current enterprise id. newInstance stores the state type and
 * activity code; initData registers a broadcast receiver, builds the shared request map and
 * attaches an adapter over coursewares, and setMoreAction loads page 1. A pull-down or the refresh
 * broadcast reloads page 1, and a pull-up loads page index. Each successful response moves index
 * on, reports the total to the TabCountListener and replaces or extends the rows.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CoursewareData;
import com.dravenex.kejibeidou.entity.CoursewareEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.AttachDetailsActivity;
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

public class AttachManageFragment extends BaseFragment {

    private static final String TAG = AttachManageFragment.class.getSimpleName();
    /**
     * Sent as the state parameter; it stays 0 when no arguments are set.
     */
    private int type = 0;
    private static final String ARGUMENT = "argument";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private List<CoursewareEntity> coursewares;
    /**
     * Built once in initData and reused for every request; only pageNum is rewritten before each
     * call, so the other entries carry over.
     */
    private Map<String, Object> map;
    private static final int COUNT = 10;
    /**
     * The next page for a pull-up; set to requestPage + 1 after each response that reaches
     * onSuccess.
     */
    private int index = 1;
    private TabCountListener listener;
    private String activityCode;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext=activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root layout parameters are not resolved against a
        // container.
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Binding happens here rather than in loadContentView, so listView is null until initViews
        // runs.
        ButterKnife.bind(this, view);
        // Both directions are enabled: pull-down reloads page 1 and pull-up fetches page index.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(mContext, AttachDetailsActivity.class);
                // The clicked row's id is cast to int to pick the courseware; its code is passed
                // along with the value 1 under CHECK_DETAIL.
                intent.putExtra(AttachDetailsActivity.COURSEWARE_CODE,coursewares.get((int) id).getCode());
                intent.putExtra(AttachDetailsActivity.CHECK_DETAIL,1);
                startActivity(intent);
            }
        });
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check repeats the filter used at registration; a match reloads from page
            // 1.
            if(intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST")){
                getDataFromServer(false);
            }
        }
    };
    @Override
    protected void initData() {
        // The receiver stays registered until onDestroyView unregisters it; the two must stay
        // paired.
        getActivity().registerReceiver(receiver,new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_ATTACH_LIST"));
        // Without arguments, type stays 0 and activityCode stays null, and that null is then put
        // into the request map.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt(ARGUMENT);
            activityCode = bundle.getString("activityCode");
        }
        map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("state", type);
        map.put("pageSize", COUNT);
        coursewares = new ArrayList<>();
        adapter = new CommonAdapter<CoursewareEntity>(mContext, R.layout.item_list_fragment_courseware_manage, coursewares) {

            @Override
            protected void convert(ViewHolder viewHolder, CoursewareEntity item, int position) {
                TextView tvTitle = viewHolder.getView(R.id.tv_product_name);
                tvTitle.setText(item.getFileName());
                ImageView imgHeader = viewHolder.getView(R.id.img_project_publish_header);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), imgHeader);
                TextView tvName = viewHolder.getView(R.id.tv_product_publish_name);
                tvName.setText(item.getUserName());
                TextView tvPublishTime = viewHolder.getView(R.id.tv_product_publish_time);
                tvPublishTime.setText(item.getCreateTime());
                TextView tvCheckTime = viewHolder.getView(R.id.tv_product_passed_time);
                // State "2" shows the review time and "1" hides it; any other state leaves the
                // recycled view's visibility as it last was.
                if (item.getCheckState().equals("2")) {
                    tvCheckTime.setVisibility(View.VISIBLE);
                    tvCheckTime.setText("审核时间: " + item.getCheckTime());
                } else if (item.getCheckState().equals("1")) {
                    tvCheckTime.setVisibility(View.GONE);
                }
            }
        };
        listView.setAdapter(adapter);
        // The empty view carries a hint text and is registered on the list, which shows it while
        // there are no rows.
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容");
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void setMoreAction() {
        getDataFromServer(false);
    }

    private void getDataFromServer(final boolean isDown) {
        // The URL embeds the current enterprise's id from BaseApplication and a fixed roleId; the
        // other parameters come from map.
        String url = "http://www.portal.example/activity/ExpertAttach/Manage?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";
        // Example: a pull-down asks for page 1; a pull-up after two successful pages asks for page
        // 3, and success then sets index to 4.
        final int requestPage = isDown ? index : 1;
        map.put("pageNum", String.valueOf(requestPage));
        postDataForEntity(url, map, new CallBack<CoursewareData>() {
            @Override
            public void onSuccess(CoursewareData data) {
                // index is set before the isSuccess and page checks, so it moves on even when
                // those checks end the handler early.
                index = requestPage + 1;
                listView.onRefreshComplete();
                if (data.isSuccess()) {
                    // A missing page returns after the indicator has stopped and leaves the list
                    // unchanged.
                    if (data.getPage() == null) {
                        return;
                    }
                    // The listener is called without a null check, so setTabCountListener must be
                    // called before the first successful response.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    // A reload clears the list first; a pull-up that returns zero rows shows the
                    // last-page toast and appends nothing.
                    if (!isDown)
                        coursewares.clear();
                    else if (data.getPage().getResults().size() == 0)
                        showShortToast("已经到达最后一页");
                    coursewares.addAll(data.getPage().getResults());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure only the pull indicator is stopped; the rows stay as they were.
                listView.onRefreshComplete();
            }
        });

    }

    /**
     * These keys must match the ones initData reads, ARGUMENT for the type and "activityCode" for
     * the code.
     */
    public static AttachManageFragment newInstance(int type, String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, type);
        bundle.putString("activityCode", activityCode);
        AttachManageFragment contentFragment = new AttachManageFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The host activity is still attached during onDestroyView, so getActivity can unregister
        // the receiver here.
        getActivity().unregisterReceiver(receiver);
    }
}
