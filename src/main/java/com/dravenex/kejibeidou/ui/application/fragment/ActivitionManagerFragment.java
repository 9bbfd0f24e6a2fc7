/*
 * Shows one tab of an enterprise's activity management list. The type from newInstance picks the
 * row layout and the empty-list hint, and it is sent as the state filter. Rows are loaded ten per
 * page with pull down for page 1 and pull up for the next page, and a broadcast with the
 * manage-list action reloads page 1. Each page-1 reply passes the total record count to the
 * TabCountListener. The caller must set that listener before the first successful load. The
 * broadcast receiver is registered in initData and unregistered in onDestroyView.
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
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.adapter.EnterpriseActivitionListAdapter;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.EnterpriseActivitionData;
import com.dravenex.kejibeidou.entity.EnterpriseActivitionEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivitionManagerFragment extends BaseFragment {
    private static String TAG = ActivitionManagerFragment.class.getSimpleName();
    /**
     * Read from the arguments in initPreViewAction. The values 0, 1 and 2 choose the adapter
     * layout and hint in initData, and the same value is sent as the state parameter.
     */
    private int type=0;
    private static final String ARGUMENT = "argument";
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;

    /**
     * The next page to request. A refresh asks for page 1, and index is advanced only when a reply
     * reports success.
     */
    private int index=1;
    private static final int COUNT=10;
    private List<EnterpriseActivitionEntity> activityList;
    private EnterpriseActivitionListAdapter adapter;
    private Map<String, Object> map;
    private  Dialog progressDialog;
    /**
     * Called with the total record count after each successful page-1 load. It is supplied through
     * setTabCountListener.
     */
    private TabCountListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }
    @Override
    protected void initPreViewAction() {
        // Expects the Bundle built by newInstance, which stores the type under ARGUMENT.
        type = getArguments().getInt(ARGUMENT);
    }
    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);
        // BOTH turns on pull down and pull up, which the refresh listener maps to reload and load
        // more.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        progressDialog = getProgressDialog("",getString(R.string.str_load));

    }

    @Override
    protected void initData() {
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST"));

        // The empty view starts hidden. The ListView shows it on its own whenever the adapter has
        // no rows.
        NoDataView noDataView=new NoDataView(mContext);
        noDataView.setVisibility(View.GONE);
        listView.setEmptyView(noDataView);

        // The adapter keeps this list instance, so getListData must clear and add to it rather
        // than replace it.
        activityList=new ArrayList<>();

        if(type==0){
            noDataView.setHintText("暂无活动草稿");
            adapter=new EnterpriseActivitionListAdapter(type,mContext,R.layout.item_list_activition_manager_draft,activityList);
        }else if(type==1){
            noDataView.setHintText("暂无已发布的活动");
            adapter=new EnterpriseActivitionListAdapter(type,mContext,R.layout.item_list_activition_manager_published,activityList);
        }else if(type==2){
            noDataView.setHintText("暂无已结束的活动");
            adapter=new EnterpriseActivitionListAdapter(type,mContext,R.layout.item_list_activition_manager_end,activityList);
        }

        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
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
    }

    @Override
    protected void setMoreAction() {
        progressDialog.show();
      // The dialog is shown only for this first load. Later pulls run without it.
      getListData(false);
    }

    /**
     * Reloads page 1 when another screen broadcasts the manage-list action.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_ACTIVITY_MANAGE_LIST")) {
                getListData(false);
            }
        }
    };

    public void setTabCountListener(TabCountListener listener){
        this.listener = listener;
    }

   //加载活动列表数据
    private void getListData(final boolean loadMore) {

        // A refresh always asks for page 1. A load-more asks for index, the page after the last
        // successful one.
        final int requestPage = loadMore ? index : 1;
        String url= "http://www.app-server.example/activity/ActivityInfo/Manage";
        // The enterprise code goes both in the query string, along with a fixed role id, and in
        // the request body.
        url=url+"?enterpriseCode="+BaseApplication.getBaseApplication().getEnterprise().getId()+"&roleId=2";
        map =new HashMap<>();
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("state",type);
        map.put("pageSize",COUNT);
        map.put("pageNum",requestPage);

        postDataForEntity(url,map, new CallBack<EnterpriseActivitionData>() {
            @Override
            public void onSuccess(EnterpriseActivitionData data) {
                listView.onRefreshComplete();
                // The dialog is kept rather than set to null, so the isShowing check is what stops
                // a second dismiss.
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // index advances and the list changes only when the reply reports success and
                // carries a page. Otherwise the rows stay as they were.
                if(data.isSuccess()){
                    index = requestPage + 1;
                    if(data.getPage()!=null) {
                       // A refresh reports the total and clears the list before adding the
                       // results. A load-more that returns no rows shows the last-page toast. The
                       // results are appended in both cases.
                       if(!loadMore) {
                           listener.setTabCount(data.getPage().getTotalRecord());
                            activityList.clear();
                        }else if(data.getPage().getResults().size()==0){
                            showShortToast(getString(R.string.has_arrive_last_page));
                        }
                        activityList.addAll(data.getPage().getResults());
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // On failure only the refresh animation and dialog are closed. index and the rows
                // are left unchanged.
                listView.onRefreshComplete();
                if(progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

            }
        });

    }

    /**
     * Storing the type in the arguments Bundle, rather than in a field, lets it be read back in
     * initPreViewAction when the fragment is recreated.
     */
    public static ActivitionManagerFragment newInstance(int type) {

        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT,type);

        ActivitionManagerFragment contentFragment = new ActivitionManagerFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initData.
        getActivity().unregisterReceiver(receiver);
    }
}
