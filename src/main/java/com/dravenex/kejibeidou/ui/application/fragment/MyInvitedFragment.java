/*
 * Shows one page-loaded list of expert invitations whose state is picked by the type argument (1
 * pending, 2 agreed, 3 rejected, going by the row branches and empty hints), filled from a server
 * POST and reloaded by pull-to-refresh or by a broadcast. newInstance stores the type,
 * initPreViewAction reads it back, initViews makes the progress dialog and initData builds the
 * adapter over dataList. Every load goes through getDataFromServer: a success replaces or extends
 * dataList and notifies the adapter, and listLoadFinish always ends the pull animation and closes
 * the dialog. setMoreAction needs the dialog from initViews, and the receiver registered in
 * initData must be removed in onDestroyView.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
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
import com.dravenex.kejibeidou.entity.MyInvitedData;
import com.dravenex.kejibeidou.entity.MyInvitedEntity;
import com.dravenex.kejibeidou.inter.TabCountListener;
import com.dravenex.kejibeidou.ui.application.ActivityDetailActivity;
import com.dravenex.kejibeidou.ui.application.MyAttachActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class MyInvitedFragment extends BaseFragment {


    // Set by the generated binding when loadContentView binds this fragment, so it is null before
    // that.
    @BindView(R.id.lv_list)
    PullToRefreshListView listView;

    // Arguments key for the state code; the same number is sent to the server as "state".
    private final static String LIST_TYPE = "list_type";
    // The adapter is built over this list and only notified afterwards, so loads change it in
    // place with clear and addAll instead of assigning a new list.
    private ArrayList<MyInvitedEntity> dataList = new ArrayList<>();
    // Sent with every request; a pull-up page with fewer rows than this counts as the last page.
    private static int pageSize = 5;
    private CommonAdapter adapter;
    private int listType;
    // Page a pull-up asks for next; starts at 1 and is set to one past the requested page on each
    // success.
    private int pageNum = 1;
    // Made in initViews, shown by setMoreAction, then dismissed and set to null by listLoadFinish.
    private Dialog progressDialog;
    // Receives the server's total record count after each page-1 load; onSuccess calls it without
    // a null check, so it must be set before the first refresh completes.
    private TabCountListener listener;

    @Override
    protected void initPreViewAction() {
        // A missing argument falls back to 2, the agreed list.
        listType = getArguments().getInt(LIST_TYPE, 2);
    }

    // Keeps the type in the arguments bundle, which the framework restores when it recreates the
    // fragment.
    public static MyInvitedFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, type);
        MyInvitedFragment fragment = new MyInvitedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lv, null);
        // Fills listView through the generated binding; the returned Unbinder is not kept.
        ButterKnife.bind(this, v);
        return v;
    }

    public void setTabCountListener(TabCountListener listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews(View view) {
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // Removes the row dividers of the inner ListView.
        listView.getRefreshableView().setDivider(null);

    }

    @Override
    protected void initData() {
        // Paired with unregisterReceiver in onDestroyView; registering again without that call
        // would leave a receiver attached to the activity.
        getActivity().registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_MY_INVITED_LIST"));
        // Each row gets a click to the detail screen and the shared text fields, then one branch
        // per listType shows or hides that state's view groups.
        adapter = new CommonAdapter<MyInvitedEntity>(mContext, R.layout.item_list_my_invited, dataList) {
            @Override
            protected void convert(ViewHolder viewHolder, final MyInvitedEntity item, int position) {
                if (item != null) {
                    // Set again on every bind because rows are recycled, so the click always uses
                    // the item bound last.
                    viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ActivityDetailActivity.class);
                            intent.putExtra("activity_detail_code", item.getActivityCode());
                            // Only pending rows pass tag 1 and the group and invitation codes to
                            // the detail screen.
                            if (listType == 1) {//待处理的列表，传一个标志到详情界面
                                intent.putExtra("tag", 1);
                                intent.putExtra("groupCode", item.getGroupCode());
                                intent.putExtra("code", item.getCode());
                            }
                            startActivity(intent);
                        }
                    });
                    //共用
                    viewHolder.setText(R.id.textView_theme_item_list_my_invited, item.getTheme());
                    // Both time views get the same "start 至 end" text; the state1 or state2 group
                    // chosen below decides which one shows.
                    viewHolder.setText(R.id.textView_time_item_list_my_invited,
                            item.getStartTime() + " 至 " + item.getEndTime());
                    viewHolder.setText(R.id.textView_time2_item_list_my_invited,
                            item.getStartTime() + " 至 " + item.getEndTime());
                    viewHolder.setText(R.id.textView_place_item_list_my_invited, item.getPlace());
                    viewHolder.setText(R.id.textView_place2_item_list_my_invited, item.getPlace());
                    viewHolder.setText(R.id.textView_contacts_item_list_my_invited, item.getContacts());
                    viewHolder.setText(R.id.textView_contactNumber_item_list_my_invited, item.getContactNumber());
                    //嘉宾邀请相关
                    String content = "诚邀您成为“" + item.getTheme() + "”的嘉宾";
                    // For theme "AB" the text has 12 characters: gray covers 0-5 (the prefix),
                    // blue covers 5-9 (the quoted theme with its quote marks) and gray covers 9-12
                    // (the closing three characters).
                    SpannableStringBuilder stylez = new SpannableStringBuilder(content);
                    ForegroundColorSpan colorSpanBlack_1 = new ForegroundColorSpan(getResources().getColor(R.color.color_font_gray_a2));
                    ForegroundColorSpan colorSpanBlue = new ForegroundColorSpan(getResources().getColor(R.color.color_font_blue_a10));
                    ForegroundColorSpan colorSpanBlack_2 = new ForegroundColorSpan(getResources().getColor(R.color.color_font_gray_a2));
                    stylez.setSpan(colorSpanBlack_1, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    stylez.setSpan(colorSpanBlue, 5, content.length() - 3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    stylez.setSpan(colorSpanBlack_2, content.length() - 3, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // Agreed rows hide the contact block, show the state badge and give the
                    // courseware icon a click that opens the attachments screen.
                    if (listType == 2) {//已同意
                        viewHolder.getView(R.id.relativeLayout_contacts_item_list_my_invited).setVisibility(View.GONE);//隐藏联系信息
                        viewHolder.getView(R.id.linearLayout_state1_activityMyInvited).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.linearLayout_state2_activityMyInvited).setVisibility(View.GONE);
                        viewHolder.getView(R.id.textView_stateRemark_item_myInvited).setVisibility(View.VISIBLE);//活动状态
                        // With a null remark the badge keeps whatever text and background its
                        // recycled row had before.
                        if (item.getStateRemark() != null) {
                            // Only the exact remark "已结束" gets the gray badge; any other value
                            // gets blue.
                            if (item.getStateRemark().equals("已结束")) {
                                viewHolder.getView(R.id.textView_stateRemark_item_myInvited).setBackgroundResource(R.drawable.bg_state_gray_style);//灰色背景
                            } else {
                                viewHolder.getView(R.id.textView_stateRemark_item_myInvited).setBackgroundResource(R.drawable.bg_state_blue_style);//蓝色背景
                            }
                            viewHolder.setText(R.id.textView_stateRemark_item_myInvited, item.getStateRemark());
                        }
                        viewHolder.getView(R.id.imageView_courseware_item_list_my_invited).setVisibility(View.VISIBLE);
                        viewHolder.getView(R.id.imageView_courseware_item_list_my_invited).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MyAttachActivity.class);
                                intent.putExtra("ActivityCode", item.getActivityCode());
                                startActivity(intent);
                            }
                        });
                    } else if (listType == 1) {//待确认
                        viewHolder.getView(R.id.linearLayout_user_item_list_my_invited).setVisibility(View.VISIBLE);
                        ImageView userImg = (ImageView) viewHolder.getView(R.id.imageView_userImg_item_list_my_invited);
                        //用户头像
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);
                        viewHolder.setText(R.id.textView_userName_item_list_my_invited, item.getUserName());
                        //隐藏
                        viewHolder.getView(R.id.linearLayout_state1_activityMyInvited).setVisibility(View.GONE);
                        viewHolder.getView(R.id.linearLayout_state2_activityMyInvited).setVisibility(View.VISIBLE);
                        // An empty enterprise name hides its whole row instead of showing a blank
                        // label.
                        if (StringUtils.isEmpty(item.getEnterpriseName())) {
                            viewHolder.getView(R.id.linearLayout_isShow_enterpriseName_item_list_my_invited).setVisibility(View.GONE);
                        } else {
                            viewHolder.getView(R.id.linearLayout_isShow_enterpriseName_item_list_my_invited).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.textView_enterpriseName_item_list_my_invited, item.getEnterpriseName());
                        }
                        viewHolder.setText(R.id.textView_inviteTime_item_list_my_invited, "邀请时间: " + item.getInviteTime());
                        TextView textView = (TextView) viewHolder.getView(R.id.textView_inviteTheme_item_list_my_invited);
                        textView.setText(stylez);
                    } else if (listType == 3) {//已拒绝
                        viewHolder.getView(R.id.linearLayout_user_item_list_my_invited).setVisibility(View.VISIBLE);
                        ImageView userImg = (ImageView) viewHolder.getView(R.id.imageView_userImg_item_list_my_invited);
                        //用户头像
                        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);
                        viewHolder.setText(R.id.textView_userName_item_list_my_invited, item.getUserName());
                        //隐藏
                        viewHolder.getView(R.id.linearLayout_state1_activityMyInvited).setVisibility(View.GONE);
                        viewHolder.getView(R.id.linearLayout_state2_activityMyInvited).setVisibility(View.VISIBLE);
                        if (StringUtils.isEmpty(item.getEnterpriseName())) {
                            viewHolder.getView(R.id.linearLayout_isShow_enterpriseName_item_list_my_invited).setVisibility(View.GONE);
                        } else {
                            viewHolder.getView(R.id.linearLayout_isShow_enterpriseName_item_list_my_invited).setVisibility(View.VISIBLE);
                            viewHolder.setText(R.id.textView_enterpriseName_item_list_my_invited, item.getEnterpriseName());
                        }
                        viewHolder.setText(R.id.textView_inviteTime_item_list_my_invited, "邀请时间: " + item.getInviteTime());
                        TextView textView = (TextView) viewHolder.getView(R.id.textView_inviteTheme_item_list_my_invited);
                        textView.setText(stylez);
                    }
                }
            }
        };
        listView.setAdapter(adapter);
        // The hint follows listType; any value other than 1, 2 or 3 gets the general "no
        // invitations yet" text.
        NoDataView noDataView = new NoDataView(mContext);
        switch (listType) {
            case 1:
                noDataView.setHintText("暂无待确认的邀请");
                break;
            case 2:
                noDataView.setHintText("暂无已同意的邀请");
                break;
            case 3:
                noDataView.setHintText("暂无已拒绝的邀请");
                break;
            default:
                noDataView.setHintText("暂时没有收到邀请");
        }
        listView.setEmptyView(noDataView);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps mContext set as soon as the fragment attaches, before the adapter and empty view
        // use it.
        mContext = activity;
    }

    @Override
    protected void setListener() {
        // OnRefreshListener2 gives separate callbacks for the two pull directions.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull-down requests page 1 and replaces the list. A pull-up appends the page
                // held in pageNum.
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The first load counts as a refresh, so it fetches page 1 and sets the tab count.
        progressDialog.show();
        getDataFromServer(false);
    }


    /**
     * 获取当前页面数据
     *
     * @param isMore 上拉加载更多
     */
    private void getDataFromServer(final boolean isMore) {
        String url = "https://www.service.example/activity/expert/myInvited";
        HashMap<String, Object> paramsArg = new HashMap<>();
        // Enterprise id "1" is sent as an empty string; any other id is sent as it is.
        String entCode = BaseApplication.getBaseApplication().getEnterprise().getId().equals("1") ? "" : BaseApplication.getBaseApplication().getEnterprise().getId();
        paramsArg.put("enterpriseCode", entCode);
        // A refresh always restarts at page 1, so the pageNum update on success makes the next
        // pull-up ask for page 2.
        final int requestPage = isMore ? pageNum : 1;
        // Page fields go as strings while "state" goes as an int.
        paramsArg.put("pageNum", requestPage + "");
        paramsArg.put("pageSize", pageSize + "");
        paramsArg.put("state", listType);
        postDataForEntity(url, paramsArg, new CallBack<MyInvitedData>() {
            @Override
            public void onSuccess(MyInvitedData data) {
                // After a refresh, requestPage 1 gives pageNum 2; a pull-up for page 2 then gives
                // 3.
                pageNum = requestPage + 1;
                listLoadFinish();

                List<MyInvitedEntity> list = data.getPage().getResults();
                if (isMore) {
                    // With pageSize 5 and 3 rows returned, the toast shows and the 3 rows are
                    // still appended.
                    if (list.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    dataList.addAll(list);
                } else {
                    // Only page-1 loads update the tab count, using the server's total and not the
                    // list size.
                    listener.setTabCount(data.getPage().getTotalRecord());
                    dataList.clear();
                    dataList.addAll(list);
                }
                //刷新数据
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String msg, int errorCode) {
                // On failure dataList and pageNum stay as they were, so the next pull-up asks for
                // the same page again.
                showShortToast(msg);
                listLoadFinish();
                Log.e("", "");
            }
        });
    }

    // A broadcast with the refresh action reloads page 1, replacing the list and updating the tab
    // count.
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_MY_INVITED_LIST")) {
                getDataFromServer(false);
            }
        }
    };

    // Ends the pull animation and dismisses the dialog; once progressDialog is null, later calls
    // skip the dialog.
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; getActivity() must still be non-null, because a detached
        // fragment would throw here.
        getActivity().unregisterReceiver(receiver);
    }
}
