/*
 * Shows a paged pull-to-refresh list of demands and opens DemandDetailActivity for a tapped row.
 * The roleTag extra chooses the source: roleTag 1 lists by organization filtered by range, and 2
 * lists by user. The first load and pull-down request page 1 and replace the list, while pull-up
 * requests the stored page and appends to it. parseData keeps page one ahead of the last loaded
 * page. It turns pull-up off once the list holds every record. The same list backs both the
 * adapter and the click handler.
 */
package com.dravenex.kejibeidou.ui.application.demand;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.demand.DemandHomeData;
import com.dravenex.kejibeidou.entity.demand.DemandHomeEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.TimeUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PushedDemandActivity extends BaseWithTitleActivity {

    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    /**
     * Normalized to "1" or "0" (null stays null) and sent only with organization lists.
     */
    private String range;
    private int roleTag;
    /**
     * Next page a load-more requests. parseData resets it after each successful load.
     */
    private int page = 1;
    private CommonAdapter adapter;
    private List<DemandHomeEntity> list = new ArrayList<>();
    private String enterpriseCode;
    private Dialog progressDialog;
    private String userCode;

    @Override
    protected void initPreViewAction() {
        enterpriseCode = getIntent().getStringExtra("enterpriseCode");
        range = getIntent().getStringExtra("range");
        roleTag = getIntent().getIntExtra("roleTag", -1);
        userCode = getIntent().getStringExtra("userCode");
        // Any non-null range other than "1" becomes "0", so "2" is sent as "0".
        if (range != null) {
            if (!range.equals("1")) {
                range = "0";
            }
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "发布的需求", "");
        progressDialog = getProgressDialog("发布的需求", "加载中");
        adapter = new CommonAdapter<DemandHomeEntity>(mActivity, R.layout.item_list_pushed_demand, list) {
            @Override
            protected void convert(ViewHolder viewHolder, DemandHomeEntity item, int position) {
                // Reformats the last update time to keep only its date part.
                viewHolder.setText(R.id.tv_push_time, TimeUtils.format("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", item.getLastUpdateTime()));     //发布时间
                viewHolder.setText(R.id.tv_title, item.getTitle());        //标题
                viewHolder.setText(R.id.tv_related_info, item.getPageViews() + "浏览数  " + item.getComments() + "评论");
                ImageView img = viewHolder.getView(R.id.iv_pic);
                ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImageUrl(), img);   //图片
            }
        };
        listView.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂时没有数据");
        listView.setEmptyView(noDataView);
    }


    @Override
    protected void setMoreAction() {
        getDataFromServer(false);
    }


    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(false);       //下拉刷新数据
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer(true);   //加载更多
            }
        });

        //跳转需求详情页
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position >= 0) {
                    Bundle bundle = new Bundle();
                    bundle.putString("demand_detail_code", list.get(position).getCode());
                    startActivity(DemandDetailActivity.class, bundle);
                }
            }
        });

    }

    //从服务器获取数据
    private void getDataFromServer(final boolean isMore) {
        // Load-more uses the stored page and refresh uses 1. After page 2 loads, page is 3: a
        // pull-up asks for 3, while a pull-down asks for 1 and leaves page at 2.
        final int requestPage = isMore ? page : 1;
        progressDialog.show();
        String url = "";
        Map<String, String> map = new HashMap<>();
        map.put("orgId", enterpriseCode);   //企业id
        map.put("page", String.valueOf(requestPage));
        // roleTag 1 calls the organization list with range, and 2 calls the user list with
        // userCode. Any other value leaves url as the empty string and adds no filter.
        switch (roleTag) {
            case 1:   //代表管理员是，调取企业需求(里面分为根据发布范围)
                url = "http://www.techportal.example/demand/api/getDemandListByOrg";
                map.put("range", range);
                break;
            case 2:   //代表用户是，调取用户相关需求
                url = "http://www.techportal.example/demand/api/getDemandListByUser";
                map.put("userCode", userCode);
                break;
            default:

                break;
        }

        getDataForEntity(url, map, new CallBack<DemandHomeData>() {
            @Override
            public void onSuccess(DemandHomeData data) {
                // Results are merged only when both the page and its results exist. listLoadFinish
                // runs either way, so the pull indicator and dialog still end.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only error type 4099 shows a toast. Other failures just end the refresh.
                if (errorType == 4099) {
                    showShortToast(R.string.on_content);
                }
            }
        });
    }

    /**
     * 解析数据
     *
     * @param data   数据
     * @param isMore 是否加载更多
     * @param requestPage 请求的页码
     */
    private void parseData(DemandHomeData data, boolean isMore, int requestPage) {
        // A refresh clears the old rows first, so page 1 replaces rather than duplicates them.
        if (!isMore) {
            list.clear();
        }

        list.addAll(data.getPage().getResults());
        adapter.notifyDataSetChanged();
        // With 25 records served 10 per page, loading page 3 brings the list to 25 of 25. Pull-up
        // is then disabled, and the last-page toast shows because page 3 is above 1. A single-page
        // result gets no toast.
        if (list.size() >= data.getPage().getTotalRecord()) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (requestPage > 1 && list.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        //有数据则自增
        page = requestPage + 1;
    }

    //去掉刷新， 取消dialog
    private void listLoadFinish() {
        // Stops the pull indicator, and dismisses the dialog only if it is still showing.
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
