/*
 * Shows one of three paged lists, chosen by the MY_SHARED_TYPE launch extra: demands the user
 * published, schemes the user received, or schemes the user submitted. mySharedType selects the
 * title, the single adapter that is built, the request endpoint, the row click targets and the
 * delete endpoint. getDataFromServer sends page, role and enterprise code, then either replaces or
 * extends the matching backing list and switches the pull-to-refresh mode based on how many
 * records are loaded. Each row is a SwipeLayout: its front opens a detail or editor screen, and
 * its hidden delete button asks for confirmation, deletes, and reloads page 1. A broadcast with
 * the refresh-list action also reloads page 1.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.demand.PulledSchemeListData;
import com.dravenex.kejibeidou.entity.demand.PulledSchemeListEntity;
import com.dravenex.kejibeidou.entity.demand.PushedDemandListData;
import com.dravenex.kejibeidou.entity.demand.PushedDemandListEntity;
import com.dravenex.kejibeidou.entity.demand.PushedSchemeListData;
import com.dravenex.kejibeidou.entity.demand.PushedSchemeListEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.swipe.SwipeLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我分享的列表页
 * <p>
 * 包含：1、发布的需求 2、收到的方案 3、提交的方案
 * </p>
 */

public class MySharedActivity extends BaseWithTitleActivity {

    /**
     * The view ids bound below must exist in activity_single_listview, because ButterKnife.bind in
     * initViews resolves them from that layout.
     */
    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    @BindView(R.id.rightlayout)
    View rightLayout;
    @BindView(R.id.right_text_btn)
    TextView rightText;

    /**
     * Only the adapter that matches mySharedType is created in initData; the other two stay null,
     * and their notifyDataSetChanged calls are reached only for their own type.
     */
    private CommonAdapter pushedDemandAdapter, pulledSchemeAdapter, pushedSchemeAdapter;
    /**
     * Holds -1 when the launch intent lacks the extra; then no case matches, so no adapter is
     * built and no request is sent.
     */
    private int mySharedType;
    /**
     * Next page to request on pull-up; each successful load sets it to the requested page plus
     * one, so loading page 1 leaves it at 2.
     */
    private int page = 1;
    private Dialog progressDialog;
    /**
     * role defaults to 5 when the extra is missing; it is sent as roleId and forwarded to the
     * screens this one opens, while selectRole is only forwarded to PushDemandActivity.
     */
    private int role, selectRole;
    /**
     * Backing lists are shared with the adapters by reference, so they are mutated in place (clear
     * on refresh, addAll on load-more) and then followed by notifyDataSetChanged; row positions
     * captured at bind time index into these same lists.
     */
    private List<PushedDemandListEntity> demandListEntityList = new ArrayList<>();
    private List<PulledSchemeListEntity> schemeListEntityList = new ArrayList<>();
    private List<PushedSchemeListEntity> schemePushedListEntityList = new ArrayList<>();
    /**
     * Intent extra key whose value must be one of the MySharedType constants.
     */
    public static final String MY_SHARED_TYPE = "mySharedType";

    /**
     * Rows whose swipe has started opening or has opened; closeAllLayout closes and empties them
     * when another row starts to open.
     */
    private ArrayList<SwipeLayout> opendItems = new ArrayList<>();
    /**
     * Swipe flag for the two scheme adapters; the published-demand adapter always passes true
     * instead.
     */
    boolean isCanSwipe = true;

    /**
     * 我分享的类型
     */
    public static abstract class MySharedType {
        public static final int PUSHED_DEMAND = 1;
        public static final int PULLED_SCHEME = 2;
        public static final int PUSHED_SCHEME = 3;
    }

    @Override
    protected void initPreViewAction() {
        // Extras are read here because initData, the loaders and the click handlers all branch on
        // mySharedType and send role.
        Intent intent = getIntent();
        if (intent != null) {
            role = intent.getIntExtra("demand_role", 5);
            mySharedType = intent.getIntExtra(MY_SHARED_TYPE, -1);
            selectRole = intent.getIntExtra("select_role", -1);
        }
    }

    @Override
    protected void initViews() {
        // setContentView must run before ButterKnife.bind, or the bound fields would find no
        // views.
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The published-demand title gets an add icon on the right, which onClick turns into the
        // publish action; the received-scheme title shows its "选择" label only after a non-empty
        // load.
        switch (mySharedType) {
            case MySharedType.PUSHED_DEMAND:// 发布的需求
                setTitleContent(R.drawable.back, "发布的需求", R.drawable.add);
                break;
            case MySharedType.PULLED_SCHEME:// 收到的方案
                setRightText(R.drawable.back, "收到的方案", "");
                break;
            case MySharedType.PUSHED_SCHEME:
                setRightText(R.drawable.back, "提交的方案", "");
                break;

            default:
                break;
        }
        // One dialog is reused for every load and is dismissed in listLoadFinish.
        progressDialog = getProgressDialog("", "");
        // Becomes the list's empty view once its hint text is set for the type; the refresh
        // receiver registered next is unregistered in onDestroy.
        NoDataView noDataView = new NoDataView(mActivity);
        // 注册广播
        registerReceiver(receiver, new IntentFilter("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST"));
        switch (mySharedType) {
            case MySharedType.PUSHED_DEMAND://发布的需求
                // Binds a published-demand row; swipe-to-delete is always enabled for this type.
                pushedDemandAdapter = new CommonAdapter<PushedDemandListEntity>(mActivity, R.layout.item_list_activity_pushed_demand,
                        demandListEntityList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, final PushedDemandListEntity item, final int position) {
                        // Wires the front-click, swipe and delete handlers for this row, using the
                        // position it is bound at.
                        setListItemListener(viewHolder, position, true);
                        TextView textView = viewHolder.getView(R.id.tv_title);

                        viewHolder.setText(R.id.tv_push_time, item.getLastUpdateTime());
                        //显示图片
                        ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                        // 发布范围
                        if (!"1".equals(mApplication.getEnterprise().getId())
                                && role == 2) {
                            // The scope label appears only when the current enterprise id is not
                            // "1" and role is 2; the range is compared as a string, so a range of
                            // 1 shows the app name and any other value shows "本企业".
                            viewHolder.setVisible(R.id.tv_publish_scope, true);
                            viewHolder.setText(R.id.tv_publish_scope, "1".equals("" + item.getRange()) ?
                                    getString(R.string.app_name) : "本企业");
                        } else {
                            viewHolder.setVisible(R.id.tv_publish_scope, false);
                        }

                        // 草稿
                        if (item.getStatus() == 9) {
                            // Status 9 takes the draft path: the state row is hidden and the title
                            // is prefixed with "[草稿]"; the red span covers offsets 0 to 4, the
                            // four characters '[', '草', '稿', ']', so an empty title renders as
                            // "[草稿]  无标题 " with only the prefix in red.
                            viewHolder.setVisible(R.id.rl_project_state_show, false);
                            String diff = StringUtils.isEmpty(item.getTitle()) ?
                                    "[草稿]  无标题 " : "[草稿]  " + item.getTitle();
                            ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources()
                                    .getColor(R.color.color_font_red_a11));
                            SpannableStringBuilder ssb = new SpannableStringBuilder(diff);
                            ssb.setSpan(span, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            textView.setText(ssb);
                        } else {
                            // Non-draft rows restore the plain title and the state row, which a
                            // recycled draft row may have hidden.
                            textView.setText(item.getTitle());

                            viewHolder.setVisible(R.id.rl_project_state_show, true);
                            // 需求审核状态
                            TextView checkState = viewHolder.getView(R.id.tv_check_state);
                            // The state label is forced visible and the refusal line hidden on
                            // every bind, so a recycled view does not keep a GONE label or an old
                            // refusal reason.
                            checkState.setVisibility(View.VISIBLE);

                            viewHolder.setVisible(R.id.tv_check_state_info, false);
                            // Status 1 shows the checking style, 2 the passed style, and 3 the
                            // refused style.
                            switch (item.getStatus()) {
                                case 1:// 审核中
                                    checkState.setText(R.string.apply_state_checking);
                                    checkState.setBackgroundResource(R.drawable.bg_state_remark_checking);
                                    checkState.setTextColor(getResources().getColor(R.color.color_white_a1));
                                    break;
                                case 2:// 通过
                                    // A passed label is hidden when neither the org id nor the
                                    // range is "1"; for example, org id "7" with range 2 hides it,
                                    // while range 1 keeps it shown.
                                    if (!"1".equals(item.getOrgId())
                                            && !"1".equals("" + item.getRange())) {
                                        checkState.setVisibility(View.GONE);
                                    }
                                    checkState.setText(R.string.open_creation_via_check);
                                    checkState.setBackgroundResource(R.drawable.bg_state_remark_checked);
                                    checkState.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                                    break;
                                case 3:// 不通过
                                    checkState.setText(R.string.apply_state_unpassed);
                                    checkState.setBackgroundResource(R.drawable.bg_state_remark_refused);
                                    checkState.setTextColor(getResources().getColor(R.color.color_white_a1));
                                    // The refusal reason is shown only when the audit conclusion
                                    // is non-empty; otherwise the line stays hidden from the reset
                                    // above.
                                    if (!StringUtils.isEmpty(item.getAuditConclusion())) {
                                        viewHolder.setVisible(R.id.tv_check_state_info, true);
                                        viewHolder.setText(R.id.tv_check_state_info,
                                                "拒绝理由: " + item.getAuditConclusion());
                                    }
                                    break;
                            }
                            // For example, 12 page views and 3 comments render as "12浏览  3评论".
                            viewHolder.setText(R.id.tv_related_info, item.getPageViews() + "浏览  " + item.getComments() + "评论");
                            viewHolder.setText(R.id.tv_scheme_num, "收到的方案" + "(" + item.getSolutionCount() + ")");

                            // Opens ReceiveSchemeActivity with role and the demand's org id and
                            // code, read from the list at the bound position rather than from the
                            // item.
                            viewHolder.setOnClickListener(R.id.tv_scheme_num, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("scheme_role", role);
                                    bundle.putString("enterprise_code", demandListEntityList.get(position).getOrgId());
                                    bundle.putString("demand_code", demandListEntityList.get(position).getCode());
                                    startActivity(ReceiveSchemeActivity.class, bundle);
                                }
                            });
                        }

                    }
                };
                // The adapter is attached before any data arrives; the first load fills
                // demandListEntityList and notifies it.
                listView.setAdapter(pushedDemandAdapter);

                noDataView.setHintText("\t\t\t\t\t还没有发布过需求,\n点击“+”发布你的第一个需求吧");
                break;
            case MySharedType.PULLED_SCHEME://收到的方案
                // Binds a received-scheme row; swipe depends on isCanSwipe.
                pulledSchemeAdapter = new CommonAdapter<PulledSchemeListEntity>(mActivity, R.layout.item_list_activity_pulled_scheme,
                        schemeListEntityList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, final PulledSchemeListEntity item, final int position) {
                        // 具备滑动侧拉功能
                        setListItemListener(viewHolder, position, isCanSwipe);

                        viewHolder.setText(R.id.tv_title, item.getTitle());
                        // 显示图片
                        ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                        // 信息来源
                        if (!"1".equals(mApplication.getEnterprise().getId())
                                && "1".equals(item.getOrgId())) {
                            // The source label appears only when the current enterprise id is not
                            // "1" and the scheme's org id is "1".
                            viewHolder.setText(R.id.tv_source, "来自" + getString(R.string.app_name));
                            viewHolder.setVisible(R.id.tv_source, true);
                        } else {
                            viewHolder.setVisible(R.id.tv_source, false);
                        }

                        // The company line is shown only for submitters with role 2 and is hidden
                        // otherwise, which also clears it on recycled rows.
                        if (2 == item.getRole()) {
                            viewHolder.setVisible(R.id.ll_company, true);
                            viewHolder.setText(R.id.tv_company_name, item.getOrgName());
                        } else {
                            viewHolder.setVisible(R.id.ll_company, false);
                        }

                        // 提交者信息
                        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(),
                                ((ImageView) viewHolder.getView(R.id.imageView_graphics_activity_pulledScheme)));
                        // Submitter avatar and name; tapping the user block opens that user's home
                        // page by user code.
                        viewHolder.setText(R.id.tv_userName_activity_pulledScheme, item.getUserName());

                        // 提交时间
                        viewHolder.setText(R.id.tv_submitTime, item.getSubmitTime());
                        // 跳转人员详情
                        viewHolder.setOnClickListener(R.id.linearLayout_userInfo_item_list_collection, new View.OnClickListener() {
                            // Uses the item captured at bind time, so the click targets the user
                            // of the row as it was bound.
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                bundle.putString("user_code", item.getUserCode());
                                startActivity(MyHomePageActivity.class, bundle);
                            }
                        });

                        // 关联的需求标题
                        viewHolder.setText(R.id.tv_relDemand, "关联的需求：" + item.getRelDemandTitle());
                        // 跳转关联的需求页面
                        viewHolder.setOnClickListener(R.id.tv_relDemand, new View.OnClickListener() {
                            // Opens the demand this scheme is attached to, using its related
                            // demand code.
                            @Override
                            public void onClick(View view) {
                                Bundle bundle1 = new Bundle();
                                bundle1.putString("demand_detail_code", item.getRelDemandCode());
                                startActivity(DemandDetailActivity.class, bundle1);
                            }
                        });
                    }
                };
                listView.setAdapter(pulledSchemeAdapter);

                noDataView.setHintText("您还没有收到过方案");
                break;
            case MySharedType.PUSHED_SCHEME://提交的方案
                // Binds a submitted-scheme row; swipe depends on isCanSwipe.
                pushedSchemeAdapter = new CommonAdapter<PushedSchemeListEntity>(mActivity, R.layout.item_list_activity_pushed_scheme,
                        schemePushedListEntityList) {
                    @Override
                    protected void convert(ViewHolder viewHolder, PushedSchemeListEntity item, final int position) {
                        // 具备滑动侧拉功能
                        setListItemListener(viewHolder, position, isCanSwipe);

                        viewHolder.setText(R.id.tv_push_time, item.getLastUpdateTime());
                        viewHolder.setText(R.id.tv_title, item.getTitle());
                        // 显示图片
                        ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                        // For example, a potential-demand count of 3 renders as "潜在的需求(3)", and a
                        // related-demand count of 2 renders as "关联的需求(2)".
                        viewHolder.setText(R.id.tv_demand_num, "潜在的需求(" + String.valueOf(item.getPotentialDemandCount() + ")"));
                        viewHolder.setText(R.id.tv_scheme_num, "关联的需求" + "(" + String.valueOf(item.getRelDemandCount()) + ")");

                        // 跳转关联的需求页面
                        viewHolder.setOnClickListener(R.id.tv_scheme_num, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Bundle bundle = new Bundle();
                                // Passes the scheme code, read from the list at the bound
                                // position, to RelDemandActivity.
                                bundle.putString("schemeCode", schemePushedListEntityList.get(position).getCode());
                                startActivity(RelDemandActivity.class, bundle);
                            }
                        });
                    }
                };
                listView.setAdapter(pushedSchemeAdapter);

                noDataView.setHintText("您还有没有提交过方案");
                break;

            default:
                break;
        }
        // Until the first response, only pull-up is offered; each successful load switches the
        // mode to BOTH or to pull-down only.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END); // 默认只出现上拉
        listView.setEmptyView(noDataView);

    }

    /**
     * The first load always requests page 1 and replaces the list.
     */
    @Override
    protected void setMoreAction() {
        // 首次加载数据
        getDataFromServer(false);
    }

    @Override
    protected void setListener() {
        // Pull-down reloads page 1 and replaces the list; pull-up requests the stored page and
        // appends to it.
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                getDataFromServer(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                getDataFromServer(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
            case R.id.rightlayout:
                switch (mySharedType) {
                    case MySharedType.PUSHED_DEMAND:// 发帖
                        // The editor is launched in edit mode with the current selectRole and
                        // role.
                        Intent intent = new Intent(mActivity, PushDemandActivity.class);
                        intent.putExtra("select_role", selectRole);
                        intent.putExtra("demand_role", role);
                        intent.putExtra("demand_edit", true);
                        startActivity(intent);
                        break;
                    case MySharedType.PULLED_SCHEME:// 方案选择

                        // Scheme selection receives only the role.
                        bundle = new Bundle();
                        bundle.putInt("demand_role", role);
                        startActivity(SelectPulledSchemeActivity.class, bundle);
                        break;
                }


                break;
            default:
                break;
        }
    }

    /**
     * requestPage is 1 for a refresh and the stored page for load-more. Each branch shows the
     * dialog, sends the same parameters to its own endpoint, and ends every callback in
     * listLoadFinish, so the spinner and dialog are always closed.
     */
    private void getDataFromServer(final boolean isMore) {
        // 首次init
        final int requestPage = isMore ? page : 1;

        if (progressDialog != null) {
            progressDialog.show();
        }

        // The request sends the page number, role id and current enterprise code for every type.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(requestPage));
        params.put("roleId", String.valueOf(role));
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        // Stays empty for an unknown type; no branch then runs, so no request is made and the
        // dialog shown above is not dismissed.
        String url = "";
        switch (mySharedType) {
            case MySharedType.PUSHED_DEMAND://发布的需求
                url = "http://www.portal-host.example/demand/app/my";
                getDataForEntity(url, params, new CallBack<PushedDemandListData>() {
                    @Override
                    public void onSuccess(PushedDemandListData result) {

                        // A response without a page or results leaves the list, page and mode
                        // unchanged, but the load is still finished below.
                        if (result.getPage() != null && result.getPage().getResults() != null) {
                            List<PushedDemandListEntity> comList = result.getPage().getResults();
                            if (!isMore) {
                                //如果不是加载更多则清除原有list数据
                                demandListEntityList.clear();
                            }
                            // 设置企业列表或个人列表数据
                            demandListEntityList.addAll(comList);
                            // The adapter holds a reference to demandListEntityList, so notifying
                            // it after addAll is enough to redraw.
                            pushedDemandAdapter.notifyDataSetChanged();
                            // Everything is loaded once the list size reaches totalRecord. For
                            // example, with 25 records in pages of 10, 10 and 5, the third load
                            // gives 25 rows, the mode becomes pull-down only, and the last-page
                            // toast shows because requestPage is 3; if a refresh returns all rows
                            // in page 1, there is no toast.
                            if (demandListEntityList.size() >= result.getPage().getTotalRecord()) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 加载完所有结果，只出现下拉
                                if (requestPage > 1 && demandListEntityList.size() > 0) {
                                    // 最后一页
                                    showShortToast(getString(R.string.str_finally_page));
                                }
                            } else {
                                // More records remain, so both pull directions are enabled.
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }

                            // Set from requestPage rather than incremented, so a refresh resets
                            // paging and the next pull-up requests page 2.
                            page = requestPage + 1; // 页码
                        }
                        listLoadFinish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int recode) {
                        // Only return code 4099 shows a toast; other failures just end the loading
                        // state.
                        if (recode == 4099) {
                            showShortToast(R.string.on_content);
                        }
                        listLoadFinish();
                    }
                });
                break;
            case MySharedType.PULLED_SCHEME://收到的方案
                // Same flow as published demands, plus updating the title action.
                url = "http://www.portal-host.example/demand/app/solution/recieve";
                getDataForEntity(url, params, new CallBack<PulledSchemeListData>() {
                    @Override
                    public void onSuccess(PulledSchemeListData result) {

                        if (result.getPage() != null && result.getPage().getResults() != null) {
                            List<PulledSchemeListEntity> comList = result.getPage().getResults();
                            if (!isMore) {
                                //如果不是加载更多则清除原有list数据
                                schemeListEntityList.clear();
                            }
                            // 设置企业列表或个人列表数据
                            schemeListEntityList.addAll(comList);
                            pulledSchemeAdapter.notifyDataSetChanged();

                            // With an empty list the right area is made unclickable; with rows,
                            // the title is redrawn with the "选择" action.
                            if (schemeListEntityList.isEmpty()) {
                                rightLayout.setClickable(false);
                            } else {
                                setRightText(R.drawable.back, "收到的方案", "选择");
                            }
                            if (schemeListEntityList.size() >= result.getPage().getTotalRecord()) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 加载完所有结果，只出现下拉
                                if (requestPage > 1 && schemeListEntityList.size() > 0) {
                                    // 最后一页
                                    showShortToast(getString(R.string.str_finally_page));
                                }
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }

                            page = requestPage + 1; // 页码
                        }
                        listLoadFinish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int recode) {
                        // A failed load also disables the right area, so scheme selection cannot
                        // open.
                        rightLayout.setClickable(false);
                        if (recode == 4099) {
                            showShortToast(R.string.on_content);
                        }
                        listLoadFinish();
                    }
                });
                break;
            case MySharedType.PUSHED_SCHEME://提交的方案
                // Same flow as published demands, on the submitted-scheme list and adapter.
                url = "http://www.portal-host.example/demand/app/solution/my";
                getDataForEntity(url, params, new CallBack<PushedSchemeListData>() {
                    @Override
                    public void onSuccess(PushedSchemeListData result) {

                        if (result.getPage() != null && result.getPage().getResults() != null) {
                            List<PushedSchemeListEntity> comList = result.getPage().getResults();
                            if (!isMore) {
                                //如果不是加载更多则清除原有list数据
                                schemePushedListEntityList.clear();
                            }
                            // 设置企业列表或个人列表数据
                            schemePushedListEntityList.addAll(comList);
                            pushedSchemeAdapter.notifyDataSetChanged();

                            // Applies the same totalRecord check and last-page toast as the other
                            // two types.
                            if (schemePushedListEntityList.size() >= result.getPage().getTotalRecord()) {
                                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START); // 加载完所有结果，只出现下拉
                                if (requestPage > 1 && schemePushedListEntityList.size() > 0) {
                                    // 最后一页
                                    showShortToast(getString(R.string.str_finally_page));
                                }
                            } else {
                                listView.setMode(PullToRefreshBase.Mode.BOTH);
                            }

                            page = requestPage + 1; // 页码
                        }
                        listLoadFinish();
                    }

                    @Override
                    public void onFailure(Exception e, String message, int recode) {
                        if (recode == 4099) {
                            showShortToast(R.string.on_content);
                        }
                        listLoadFinish();
                    }
                });
                break;

            default:
                break;
        }


    }

    /**
     * Called from every load callback; it stops the pull-to-refresh animation and dismisses the
     * dialog only if it is showing.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 列表item跳转
     *
     * @param viewHolder
     * @param position
     */
    private void setListItemListener(ViewHolder viewHolder, final int position, boolean canSwipe) {
        // Every row layout used here must have a SwipeLayout as its root and contain this delete
        // image, or the cast and the lookup fail.
        ImageView imgDelete = viewHolder.getView(R.id.imageView_delete_item_list_my_publish);
        SwipeLayout swipeLayout = (SwipeLayout) viewHolder.getConvertView();
        swipeLayout.setCanSwipe(canSwipe);
        // Starting to open a row closes every recorded open row first and then records this one;
        // onClose removes it again.
        swipeLayout.setSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {
                closeAllLayout();
                opendItems.add(layout);
            }

            @Override
            public void onStartClose(SwipeLayout layout) {
            }

            @Override
            public void onOpen(SwipeLayout layout) {
                opendItems.add(layout);
            }

            @Override
            public void onClose(SwipeLayout layout) {
                opendItems.remove(layout);
            }
        });
        // The front view is tapped to open a row; the bound position indexes the list that matches
        // the current type.
        swipeLayout.getFrontView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mySharedType) {
                    case MySharedType.PUSHED_DEMAND:// 发帖
                        // Drafts (status 9) reopen in the editor with their code and edit flag,
                        // while other demands open their detail page.
                        Bundle bundle;
                        // 草稿进入编辑，其余进入详情
                        if (9 == demandListEntityList.get(position).getStatus()) {
                            bundle = new Bundle();
                            bundle.putString("demand_draft_edit_code", demandListEntityList.get(position).getCode());
                            bundle.putInt("demand_role", role);
                            bundle.putBoolean("demand_edit", true);
                            startActivity(PushDemandActivity.class, bundle);
                        } else {
                            bundle = new Bundle();
                            bundle.putString("demand_detail_code", demandListEntityList.get(position).getCode());
                            startActivity(DemandDetailActivity.class, bundle);
                        }

                        break;
                    case MySharedType.PULLED_SCHEME:
                        // A received scheme opens with both its own code and the code of its
                        // related demand.
                        bundle = new Bundle();
                        bundle.putString("scheme_detail_code", schemeListEntityList.get(position).getCode());
                        // 关联需求的code  跳转详情页面
                        bundle.putString("demand_detail_code", schemeListEntityList.get(position).getRelDemandCode());
                        startActivity(SchemeDetailsActivity.class, bundle);
                        break;
                    case MySharedType.PUSHED_SCHEME:
                        bundle = new Bundle();
                        // A submitted scheme opens its detail page with only its own code.
                        bundle.putString("scheme_detail_code", schemePushedListEntityList.get(position).getCode());
                        startActivity(SchemeDetailsActivity.class, bundle);
                        break;
                }
            }
        });
        // Picks the confirmation text by type, and on confirm deletes the row at the bound
        // position; cancel only closes the dialog.
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String msg = null;
                switch (mySharedType) {
                    case MySharedType.PUSHED_DEMAND:// 发布的需求
                        msg = "删除需求，此需求的方案也会被删除，确定进行操作吗？";
                        break;
                    case MySharedType.PULLED_SCHEME:// 收到的方案
                        msg = "您确定要删除此方案吗？";
                        break;
                    case MySharedType.PUSHED_SCHEME:// 提交的方案
                        msg = "您确定要删除此方案吗？";
                        break;
                }
                new EmccAlertDialog(mActivity).builder().setMsg(msg).setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteItem(position);
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                }).show();
            }
        });
    }

    /**
     * Sends the single row code as a one-element codes array to the endpoint for the type; drafts
     * use a separate delete endpoint. The row is not removed locally: success reloads page 1,
     * which replaces the list and resets paging.
     */
    private void deleteItem(final int position) {
        String url = "";
        Map<String, Object> params = new HashMap<>();
        switch (mySharedType) {
            case MySharedType.PUSHED_DEMAND:
                PushedDemandListEntity demandListEntity = demandListEntityList.get(position);
                params.put("codes", new String[]{demandListEntity.getCode()});
                if (9 == demandListEntity.getStatus()) {
                    url = "http://www.portal-host.example/demand/app/draft/delete";
                } else {
                    url = "http://www.portal-host.example/demand/app/delete";
                }
                break;
            case MySharedType.PULLED_SCHEME:
                params.put("codes", new String[]{schemeListEntityList.get(position).getCode()});
                url = "http://www.portal-host.example/demand/app/solution/recieve/delete";
                break;
            case MySharedType.PUSHED_SCHEME:
                params.put("codes", new String[]{schemePushedListEntityList.get(position).getCode()});
                url = "http://www.portal-host.example/demand/app/solution/delete";
                break;
        }

        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity result) {
                //删除成功后刷新该页面数据
                getDataFromServer(false);
            }

            @Override
            public void onFailure(Exception e, String message, int recode) {
                // Only return code 4099 logs the error and shows a delete-failure toast; other
                // failures are silent.
                if (recode == 4099) {
                    LogUtils.e("ERROR_DATAWORK", "数据异常：" + e.getMessage());
                    showShortToast(getString(R.string.delete_failure));
                }
            }
        });
    }

    /**
     * 关闭已经打开的Layout
     */
    private void closeAllLayout() {
        // Every recorded row is closed and the list is emptied afterwards, so the next opening
        // starts from an empty record.
        if (opendItems.size() != 0) {
            for (SwipeLayout layout : opendItems) {
                layout.close(true, false);
            }
            opendItems.clear();
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData; it runs before super.onDestroy.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * On the refresh-list action, reloads page 1 so edits made on other screens replace the
     * current rows.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.dravenex.kejibeidou.action.REFRESH_DATA_DEMAND_LIST")) {
                MySharedActivity.this.getDataFromServer(false);
            }
        }
    };
}
