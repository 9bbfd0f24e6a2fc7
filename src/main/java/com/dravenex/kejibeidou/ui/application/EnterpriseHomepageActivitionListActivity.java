/*
 * Displays a paged, pull-to-refresh list of published activities, either for an enterprise or,
 * when a user code is passed, for one user. Intent extras read in initPreViewAction choose the
 * endpoint and the request parameters. initViews attaches an empty-state view, and initData binds
 * each ActivitionEntity to a row with links to the publisher's enterprise and personal pages.
 * Pull-down reloads page 1 and replaces mActivitionList, while pull-up requests the next page and
 * appends to it. pageNum is advanced only by a successful response.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.ActivitionEntity;
import com.dravenex.kejibeidou.entity.ActivitionListData;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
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

public class EnterpriseHomepageActivitionListActivity extends BaseWithTitleActivity {

    private static String TAG = EnterpriseHomepageActivitionListActivity.class.getSimpleName();
    @BindView(R.id.lv_activition_list)
    PullToRefreshListView listView;
    /**
     * Sent as the page size and also used as the threshold below which a load-more result counts
     * as the last page.
     */
    private static int pageSize = 10;
    List<ActivitionEntity> mActivitionList = new ArrayList<>();
    CommonAdapter adapter;
    private Dialog progressDialog;
    /**
     * Next page to request on pull-up; it starts at 1 and changes only in onSuccess, so a failed
     * load-more asks for the same page again.
     */
    private int pageNum = 1;

    /**
     * Intent extra keys through which callers pass the enterprise code, the publish range and an
     * optional user code.
     */
    public static String ACTIVITION_LIST_ENTERPRISECODE = "activition_list_enterprisecode";
    public static String ACTIVITION_LIST_PUBRANGE = "activition_list_pubRange";
    public static String USER_CODE = "user_code";
    private String enterpriseCode;
    private String activitionlistPubrange;
    private String userCode;

    @Override
    protected void initPreViewAction() {
        // Read before the views exist; the publish range is dereferenced in getListData, so
        // callers must supply it, while a null or empty user code selects the enterprise endpoint.
        enterpriseCode = getIntent().getStringExtra(ACTIVITION_LIST_ENTERPRISECODE);
        activitionlistPubrange = getIntent().getStringExtra(ACTIVITION_LIST_PUBRANGE);
        userCode = getIntent().getStringExtra(USER_CODE);
        Log.e("", "");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_enterprise_homepage_activition_list);
        ButterKnife.bind(this);
        setRightText(R.drawable.back, "发布的活动", "");
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂未发布活动！");
        noDataView.setVisibility(View.GONE);
        // Added over the content and registered as the list's empty view, so the hint appears only
        // when the adapter has no rows.
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(noDataView);
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<ActivitionEntity>(mActivity, R.layout.item_list_activition, mActivitionList) {
            @Override
            protected void convert(ViewHolder viewHolder, final ActivitionEntity item, int position) {
                if (item != null) {
                    //设置企业个人跳转页面
                    viewHolder.getView(R.id.ll_company).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Tapping the company area opens that enterprise's home page; the user
                            // area below opens the publisher's personal page.
                            Intent intent = new Intent(mContext, EnterpriseHomePageActivity.class);
                            intent.putExtra("enterprise_code", item.getEnterpriseCode());
                            startActivity(intent);
                        }
                    });
                    viewHolder.getView(R.id.ll_user).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, MyHomePageActivity.class);
                            intent.putExtra("user_code", item.getUserCode());
                            startActivity(intent);
                        }
                    });
                    //设置头像名字企业名
                    ImageView enterpriseIcon = (ImageView) viewHolder.getView(R.id.iv_head_icon);
                    // The avatar goes through the head-image loader and the poster below through
                    // the list-image loader.
                    ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), enterpriseIcon);
                    viewHolder.setText(R.id.tv_user_name, item.getUserName());
                    viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());

                    //设置活动数据
                    ImageView ivActivitionPoster = (ImageView) viewHolder.getView(R.id.iv_activition_poster);
                    ImageLoaderUtils.getInstance().loadListImage(mApplication, item.getImgUrl(), ivActivitionPoster);
                    viewHolder.setText(R.id.tv_activition_title, item.getTheme());
                    // Start time is split on a space into date and time, and the date on slashes
                    // or hyphens; for example "yyyy/MM/dd HH:mm" gives time "HH:mm" and days
                    // [yyyy, MM, dd].
                    String[] dayAndhour = item.getStartTime().split(" ");
                    // Keeps this empty default only when the date contains neither separator.
                    String[] days = new String[0];
                    if (dayAndhour[0].contains("/")) {
                        days = dayAndhour[0].split("/");
                    } else if (dayAndhour[0].contains("-")) {
                        days = dayAndhour[0].split("-");
                    }
                    viewHolder.setText(R.id.textView_time_fragment_activity_list, dayAndhour[1] + " 开始");
                    viewHolder.setText(R.id.textView_address_fragment_activity_list, item.getPlace());
                    // Index 1 of the split date is the month and index 2 the day.
                    viewHolder.setText(R.id.tv_activition_monthtime, days[1] + "月");
                    viewHolder.setText(R.id.tv_activition_daytime, days[2]);

                    //状态区分
                    if (!StringUtils.isEmpty(item.getStateRemark())) {
                        if (item.getStateRemark().equals("已结束")) {
                            viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_gray_style);
                            viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                        } else if (item.getStateRemark().equals("报名结束")) {
                            viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_gray_style);
                            viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                        } else {
                            viewHolder.getView(R.id.textView_stateRemark_fragment_activity_list).setBackgroundResource(R.drawable.shape_border_button_blue_style);
                            viewHolder.setText(R.id.textView_stateRemark_fragment_activity_list, item.getStateRemark());
                        }
                    }
                }
            }
        };
        listView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {
        // Pull-down passes false to reload from page 1; pull-up passes true to request pageNum and
        // append.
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, ActivityDetailActivity.class);
                // The detail screen receives the tapped entry's state remark and activity code,
                // looked up by position in mActivitionList.
                intent.putExtra("activity_state_code", mActivitionList.get(position).getStateRemark());
                intent.putExtra("activity_detail_code", mActivitionList.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Only this first load shows the progress dialog; listLoadFinish dismisses it and then
        // drops the reference.
        progressDialog.show();
        getListData(false);
    }

    /**
     * Builds and posts the request for one page. With no userCode it uses the enterprise publish
     * list; otherwise it uses the expert list filtered by userCode. enterpriseCode "1" is sent as
     * an empty value and any other code as given; a publish range of "1" maps to releaseRange 1,
     * and every other value maps to 0.
     */
    private void getListData(final boolean isMore) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        String url;
        //传入的userCode为空则显示企业发布的活动，否则显示个人发布的活动
        if (StringUtils.isEmpty(userCode)) {
            url = "http://www.service.example/activity/activityinfo/publishlist";
        } else {
            url = "http://www.service.example/activity/expert/HomeExpertList";
            params.put("userCode", userCode);
        }
        //设置后台需要的企业信息
        if ("1".equals(enterpriseCode)) {
            params.put("enterpriseCode", "");
        } else {
            params.put("enterpriseCode", enterpriseCode);
        }
        params.put("pageSize", pageSize);
        if (activitionlistPubrange.equals("1")) {
            params.put("releaseRange", 1);
        } else {
            params.put("releaseRange", 0);
        }
        //设置页码
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", requestPage + "");

        postDataForEntity(url, params, new CallBack<ActivitionListData>() {
            @Override
            public void onSuccess(ActivitionListData data) {
                pageNum = requestPage + 1;
                listLoadFinish();
                // The results are cast, so the page's result list must be an ArrayList.
                ArrayList<ActivitionEntity> activitions = (ArrayList<ActivitionEntity>) data.getPage().getResults();
                if (isMore) {
                    // A short page, such as 7 items with pageSize 10, shows the last-page toast,
                    // but its items are still appended.
                    if (activitions.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mActivitionList.addAll(activitions);
                } else {
                    mActivitionList.clear();
                    mActivitionList.addAll(activitions);
                }
                adapter.notifyDataSetChanged();
            }


            @Override
            public void onFailure(Exception e, String message, int errorType) {
                // Only errors of type 4099 show their message; every failure still ends the
                // refresh and dismisses the dialog.
                if (errorType == 4099) {
                    showShortToast(message);
                }
                listLoadFinish();
            }
        });
    }

    /**
     * Stops the pull-to-refresh indicator and dismisses the progress dialog if it is showing;
     * nulling the reference means the dialog is dismissed at most once and later loads run without
     * it.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
