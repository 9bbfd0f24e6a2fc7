/*
 * Shows a paged, pull-to-refresh list of experts invited to one activity, with the list filtered
 * by an invitation state taken from the fragment arguments. getData posts the page query and, on
 * success, either replaces or appends to expertList, then reports the total record count through
 * TabCountListener. Rows in state 3 show a reason and a re-invite button that calls uploadData. On
 * success, uploadData broadcasts the refresh action, and the receiver registered in initData
 * reloads page 1. setTabCountListener must be called before the first successful response, because
 * onSuccess calls the listener without a null check.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.GuestEntity;
import com.dravenex.kejibeidou.entity.GuestListData;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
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

public class InviteExpertResultFragment extends BaseFragment {
    private final static String ARGUMENT = "argument";
    private static final String TAG = InviteExpertResultFragment.class.getSimpleName();
    /**
     * Page size sent with every list request.
     */
    private static final int COUNT = 10;
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;
    private CommonAdapter adapter;
    private String activityCode = "";
    private Dialog progressDialog;
    private List<GuestEntity> expertList = new ArrayList<>();
    private TabCountListener listener;
    private int type = 0;
    /**
     * Next page to request; a full refresh asks for page 1, and index is advanced only after a
     * successful response, so a failed load-more retries the same page.
     */
    private int index = 1;
    private Map<String, Object> map;
    /**
     * Reacts only to the refresh action it is registered for, and reloads page 1 by passing false
     * to getData.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_INVITE_EXPERT_LIST")) {
                getData(false);
            }
        }
    };

    public InviteExpertResultFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_lv, null);

        return rootView;
    }

    @Override
    protected void initViews(View view) {
        ButterKnife.bind(this, view);

        // BOTH enables pull-down, which setListener maps to a page-1 refresh, and pull-up, which
        // it maps to loading the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initData() {
        // Created here and used by setMoreAction, getData's callbacks and uploadData, so those
        // rely on initData having run first.
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        Bundle bundle = getArguments();
        if (null != bundle) {
            // type is fixed for the fragment's lifetime; it is sent as the request's "state"
            // filter and also selects the row layout branch below.
            type = bundle.getInt(ARGUMENT);
            activityCode = bundle.getString("activityCode");
        }


        // Registered in initData and removed in onDestroyView; the two must stay paired or
        // unregisterReceiver throws for a receiver that was never registered.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_INVITE_EXPERT_LIST"));

        // The adapter wraps expertList itself, so getData changes the list in place and only needs
        // notifyDataSetChanged.
        adapter = new CommonAdapter<GuestEntity>(mContext, R.layout.item_list_guest_agree, expertList) {
            @Override
            protected void convert(ViewHolder viewHolder, final GuestEntity item, int position) {
                ImageView imgHeader = viewHolder.getView(R.id.img_item_list_guest_header);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(),
                        item.getUserImg(), imgHeader);
                viewHolder.setText(R.id.tv_item_list_guest_name, item.getUserName());

                TextView tvTime = viewHolder.getView(R.id.tv_item_list_guest_time);
                // Because every row of one fragment takes the same branch, a recycled row never
                // needs the case-3 views hidden again. A type other than 1, 2 or 3 leaves the time
                // text unset.
                switch (type) {
                    case 1:
                        tvTime.setText("邀请时间：" + item.getInviteTime());
                        break;
                    case 2:
                        tvTime.setText("同意时间：" + item.getConfirmTime());
                        break;
                    case 3:
                        tvTime.setText("拒绝时间：" + item.getConfirmTime());
                        // Only the refused state shows the refusal reason and the re-invite
                        // button.
                        viewHolder.getView(R.id.textView_checkText_item_inviteExpertResult).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.textView_checkText_item_inviteExpertResult, "原因：" + item.getCheckText());
                        viewHolder.getView(R.id.button_inviteAgain_item_inviteExpertResult).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.button_inviteAgain_item_inviteExpertResult).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                uploadData(item.getCode());
                            }
                        });
                        break;


                }


                // Tapping anywhere on a row opens that user's home page by user code.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });
            }
        };

        listView.setAdapter(adapter);

        // 无内容时设置
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有内容");
        listView.setEmptyView(noDataView);


    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
    }


    @Override
    protected void setMoreAction() {
        // Shows the progress dialog and loads page 1; the request callbacks dismiss it.
        progressDialog.show();
        getData(false);
    }

    private void getData(final boolean isMore) {
        // The enterprise id and role go in the query string, while paging and filter values go in
        // the posted map.
        String url = "http://www.appserver.example/activity/Expert/Manage" + "?enterpriseCode=" + BaseApplication.getBaseApplication().getEnterprise().getId() + "&roleId=2";

        map = new HashMap<>();
        // Captured as a final value so the callback records the page actually requested, even if
        // index changes before the response arrives.
        final int requestPage = isMore ? index : 1;
        map.put("pageNum", String.valueOf(requestPage));
        map.put("activityCode", activityCode);
        map.put("state", type);
        map.put("pageSize", COUNT);


        postDataForEntity(url, map, new CallBack<GuestListData>() {
            @Override
            public void onSuccess(GuestListData data) {
                // For example, a refresh requests page 1 and sets index to 2; a later pull-up
                // requests page 2 and sets index to 3.
                index = requestPage + 1;
                // The spinner and dialog are stopped before checking data.isSuccess, so the UI
                // never stays busy after a response.
                listView.onRefreshComplete();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (data.isSuccess()) {
                    if (null != data.getPage()) {
                        listener.setTabCount(data.getPage().getTotalRecord());
                        // A refresh clears the old rows so page 1 replaces them. A load-more that
                        // returns zero results adds nothing and shows the last-page toast.
                        if (!isMore) {
                            expertList.clear();
                        } else {
                            if (data.getPage().getResults().size() == 0) {
                                showShortToast(getString(R.string.has_arrive_last_page));
                            }
                        }
                        expertList.addAll(data.getPage().getResults());
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listView.onRefreshComplete();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }
        });
    }


    /**
     * status is stored under ARGUMENT and read back into type in initData.
     */
    public static InviteExpertResultFragment newInstance(int status, String activityCode) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARGUMENT, status);
        bundle.putString("activityCode", activityCode);
        InviteExpertResultFragment contentFragment = new InviteExpertResultFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The receiver is registered on the activity, so it must be unregistered from the same
        // activity.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 重新请求专家
     */
    private void uploadData(String expertCode) {

        progressDialog.show();

        String url = "http://www.appserver.example/activity/expert/edit";
        Map<String, Object> map = new HashMap<>();
        map.put("code", expertCode);
        // Setting state 1 moves the record back into the invited state that the type-1 list shows.
        map.put("state", 1);

        postDataForEntity(url, map, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                // Any fragment instance still registered for this action reloads page 1, so both
                // the refused list and the invited list refresh.
                mContext.sendBroadcast(new Intent("com.dravenex.kejibeidou.action.REFRESH_DATA_INVITE_EXPERT_LIST"));
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Shows the server's message; the list is not reloaded.
                showShortToast(message);
                progressDialog.dismiss();
            }
        });
    }

}
