/*
 * Shows a paged, pull-to-refresh list of the schemes submitted for one demand, fetched with the
 * demand code, enterprise code and role taken from the launching intent. initData builds the row
 * adapter over schemeListEntityList and attaches an empty-state view. setListener wires pull-down
 * to reload page 1 and pull-up to fetch the next page, and setMoreAction starts the first load.
 * getData sends the request, parseData merges the results into the shared list and advances page,
 * and listLoadFinish stops the refresh and hides the dialog on success and failure alike. Tapping
 * a row opens the scheme detail, and tapping its user or company area opens that home page.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.demand.PulledSchemeListData;
import com.dravenex.kejibeidou.entity.demand.PulledSchemeListEntity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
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

/**
 * 发布的需求收到的方案列表
 */
public class ReceiveSchemeActivity extends BaseWithTitleActivity {

    /**
     * Intent extra keys read in initPreViewAction; a caller must put the role as an int and both
     * codes as strings under these keys.
     */
    public static final String SCHEME_ROLE = "scheme_role";
    public static final String ENTERPRISE_CODE = "enterprise_code";
    public static final String DEMAND_CODE = "demand_code";
    private Dialog progressDialog;
    private static final String TAG = ReceiveSchemeActivity.class.getSimpleName();
    @BindView(R.id.lv_activity_receive_scheme_listview) PullToRefreshListView lvReceiveSchemeListView;
    /**
     * Adapter that reads schemeListEntityList directly, so every change to that list must be
     * followed by notifyDataSetChanged before the list view can show it.
     */
    private CommonAdapter schemeAdapter;
    private List<PulledSchemeListEntity> schemeListEntityList = new ArrayList<>();
    /**
     * page holds the page the next pull-up will request. It starts at 1, and parseData sets it to
     * one past the page just loaded, so a failed request leaves it unchanged and the same page is
     * asked for again.
     */
    private int role, page = 1;
    private String enterpriseCode;
    private String demandCode;


    @Override protected void initPreViewAction() {
        if (getIntent() != null) {
            // Falls back to role 5 when the caller gave no role extra; the value is sent as
            // roleId. Missing codes stay null and go into the request map as null.
            role = getIntent().getIntExtra(SCHEME_ROLE, 5);
            enterpriseCode = getIntent().getStringExtra(ENTERPRISE_CODE);
            demandCode = getIntent().getStringExtra(DEMAND_CODE);
        }
    }

    @Override protected void initViews() {
        setContentView(R.layout.activity_receive_scheme);
        // Binding fills lvReceiveSchemeListView, which initData and setListener both use, so it
        // has to happen before them.
        ButterKnife.bind(this);
    }

    @Override protected void initData() {
        progressDialog = getProgressDialog(getString(R.string.demand_receive_scheme), getString(R.string.str_load));
        setTitleContent(R.drawable.back, getString(R.string.demand_receive_scheme), 0);
        schemeAdapter = new CommonAdapter<PulledSchemeListEntity>(mActivity, R.layout.item_activity_receive_scheme,
                schemeListEntityList) {
            @Override
            protected void convert(ViewHolder viewHolder, final PulledSchemeListEntity item, int position) {
                //展示标题
                viewHolder.setText(R.id.tv_title, item.getTitle());
                //展示标题图片
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), (ImageView) viewHolder.getView(R.id.iv_pic));
                //加载用户头像
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(),
                        (ImageView) viewHolder.getView(R.id
                                .imageView_graphics_activity_pulledScheme));
                //用户信息
                viewHolder.setText(R.id.tv_userName_activity_pulledScheme, item.getUserName());
                //用户上传时间
                viewHolder.setText(R.id.tv_createTime, item.getSubmitTime());
                // The push-time label is hidden on each bind; this screen shows the submit time in
                // tv_createTime instead.
                viewHolder.setVisible(R.id.tv_push_time, false);
                //用户信息的监听
                viewHolder.setOnClickListener(R.id.linearLayout_userInfo_item_list_collection, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        //跳转到用户主页
                        Bundle bundle = new Bundle();
                        // Opens the submitter's home page, passing the row's user code under the
                        // user_code key.
                        bundle.putString("user_code", item.getUserCode());
                        startActivity(MyHomePageActivity.class, bundle);
                    }
                });
                //查看发布方案方的角色，如果是2(企业)，显示企业名称，其他情况隐藏
                if (2 == item.getRole()) {
                    // Both branches set ll_company and tv_createTime because rows are recycled;
                    // setting only one side would leave a reused row showing the other role's
                    // layout. For role 2 the company name takes the place of the submit time.
                    viewHolder.setVisible(R.id.ll_company, true);
                    viewHolder.setVisible(R.id.tv_createTime, false);
                    viewHolder.setText(R.id.tv_company_name, item.getOrgName());
                    viewHolder.setOnClickListener(R.id.ll_company, new View.OnClickListener() {
                        @Override public void onClick(View view) {
                            Intent intent = new Intent(mActivity, EnterpriseHomePageActivity.class);
                            // The enterprise page receives the row's org id under the
                            // enterprise_code key.
                            intent.putExtra("enterprise_code", item.getOrgId());
                            startActivity(intent);
                        }
                    });
                } else {
                    viewHolder.setVisible(R.id.ll_company, false);
                    viewHolder.setVisible(R.id.tv_createTime, true);
                }
            }
        };
        lvReceiveSchemeListView.setAdapter(schemeAdapter);
        // The empty view is added to the list's parent before setEmptyView so it sits in the
        // layout and can appear when the adapter has no rows.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("你还没有收到过方案");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        noDataView.setLayoutParams(params);
        ((ViewGroup) lvReceiveSchemeListView.getParent()).addView(noDataView);
        lvReceiveSchemeListView.setEmptyView(noDataView);
    }

    @Override protected void setListener() {
        lvReceiveSchemeListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false);
            }

            @Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        lvReceiveSchemeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //条目点击后的跳转
                Bundle bundle = new Bundle();
                // position indexes schemeListEntityList directly, and the detail screen gets both
                // the scheme code and the code of the demand it belongs to.
                bundle.putString("scheme_detail_code", schemeListEntityList.get(position).getCode());
                bundle.putString("demand_detail_code", schemeListEntityList.get(position).getRelDemandCode());
                startActivity(SchemeDetailsActivity.class, bundle);
            }
        });
    }

    @Override protected void setMoreAction() {
        // The first load is a refresh: it requests page 1 and replaces the list.
        getData(false);
    }

    /**
     * 获取列表数据
     */
    private void getData(final boolean isMore) {
        // A refresh requests page 1; a load-more keeps the page that parseData already advanced.
        final int requestPage = isMore ? page : 1;
        if (progressDialog != null) {
            progressDialog.show();
        }
        Map<String, String> map = new HashMap<>();
        map.put("demandCode", demandCode);
        map.put("page", requestPage + "");
        map.put("roleId", role + "");
        map.put("enterpriseCode", enterpriseCode);
        getDataForEntity("http://www.api-host.example/demand/app/solution/recieve", map, new CallBack<PulledSchemeListData>() {
            @Override public void onSuccess(PulledSchemeListData data) {
                // A response without a page or result list leaves the rows untouched, but the
                // refresh is still finished below.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                //数据为空的时候
                if (errorType == 4099) {
                    // Only errorType 4099 shows a toast; any other failure just ends the refresh
                    // and keeps the current rows.
                    showShortToast(R.string.on_content);
                }
            }
        });
    }

    private void parseData(PulledSchemeListData data, boolean isMore, int requestPage) {
        List<PulledSchemeListEntity> list = data.getPage().getResults();
        if (!isMore) {
            // A refresh drops the old rows before adding page 1; a load-more appends to them.
            schemeListEntityList.clear();
        }
        schemeListEntityList.addAll(list);
        schemeAdapter.notifyDataSetChanged();
        // Compares loaded rows with the server's total. With totalRecord 25 and 10 rows per page,
        // pages 1 and 2 leave 10 and 20 rows, so mode stays BOTH and pull-up is allowed; page 3
        // reaches 25, so only pull-down remains and the last-page toast shows because requestPage
        // is 3.
        if (schemeListEntityList.size() >= data.getPage().getTotalRecord()) {
            lvReceiveSchemeListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            // No toast after a first-page load or when the list is empty, for example totalRecord
            // 0 with no results.
            if (requestPage > 1 && schemeListEntityList.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            lvReceiveSchemeListView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        page = requestPage + 1;
    }

    private void listLoadFinish() {
        // Called from both callbacks so the pull-to-refresh indicator stops whatever the outcome.
        lvReceiveSchemeListView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            // Clearing the field makes the null checks here and in getData skip the dialog on
            // every later request, so only the first load shows it.
            progressDialog = null;
        }
    }
}
