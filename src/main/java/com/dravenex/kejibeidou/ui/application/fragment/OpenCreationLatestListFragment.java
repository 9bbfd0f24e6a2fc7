/*
 * Shows the newest published items in a pull-to-refresh list, topped by a header row that opens
 * LatestPublishActivity. getData posts page size, page number, enterprise id and user code to the
 * latest-list endpoint. On success it replaces the shared datas list, and the CommonAdapter
 * renders each entity, showing either the company name or the publish time depending on pubRole.
 * Tapping a row opens project, paper or patent details by typeCode with request code
 * RETURN_REFRESH, and onActivityResult reloads for that request. setFragmentExtraAction starts
 * loading, and listLoadFinish ends every request, whether it succeeds or fails.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.OpenCreationLatestData;
import com.dravenex.kejibeidou.entity.OpenCreationLatestEntity;
import com.dravenex.kejibeidou.ui.application.LatestPublishActivity;
import com.dravenex.kejibeidou.ui.application.PaperDetailsActivity;
import com.dravenex.kejibeidou.ui.application.PatentDetailsActivity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.common.EnterpriseHomePageActivity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.LogUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.dravenex.kejibeidou.view.SelectCommonItemView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenCreationLatestListFragment extends BaseFragment {
    /**
     * Log tag, used when the publish-time view has no Layout yet.
     */
    private static String TAG = OpenCreationLatestListFragment.class.getSimpleName();

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView idStickynavlayoutInnerscrollview;

    /**
     * Raw CommonAdapter over datas, built in initData; getData calls notifyDataSetChanged on it,
     * so initData must have run before a response arrives.
     */
    private CommonAdapter adapter;
    /**
     * Both query values are sent as strings and nothing here changes them, so every request asks
     * for the first page of 20 items.
     */
    private String pageSize = "20";
    private String pageNum = "1";
    /**
     * Request code used for every detail screen launched from a row; onActivityResult reloads the
     * list when that code comes back.
     */
    private int RETURN_REFRESH = 100;

    /**
     * Created in initViews; listLoadFinish sets it to null after dismissing it, and getData shows
     * it only while it is non-null.
     */
    private Dialog progressDialog;

    /**
     * Backing list handed to the adapter; getData clears and refills this same instance so the
     * adapter keeps seeing it.
     */
    private List<OpenCreationLatestEntity> datas = new ArrayList<>();

    @Override
    public void onAttach(Activity _activity) {
        super.onAttach(_activity);
        // Stored as mContext for the adapter, the empty view and the header view built later.
        this.mContext = _activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_open_creation_recommend_list, null);
        // Binding fills idStickynavlayoutInnerscrollview, which every later method dereferences.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View _rootView) {
        progressDialog = getProgressDialog(getString(R.string.open_creation), getString(R.string.str_load));

        // Pull gestures are off, so the list reloads only through getData; listLoadFinish still
        // calls onRefreshComplete.
        idStickynavlayoutInnerscrollview.setMode(PullToRefreshBase.Mode.DISABLED);

        // Older ListView releases reject header views added after an adapter is set, so the header
        // must be added before initData calls setAdapter.
        initRecommendHead();
    }

    @Override
    protected void initData() {
        // Binds one OpenCreationLatestEntity per row. A row view can be reused for another item,
        // so each visibility below is set in every branch rather than left at the layout default.
        // The stats line joins the four counts with labels: counts 12, 3, 0 and 5 give "12浏览   3推荐
        // 0评   5赞   ".
        adapter = new CommonAdapter<OpenCreationLatestEntity>(mContext, R.layout.item_fragment_open_creation_recommend_list, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationLatestEntity item, int position) {
                /*头像*/
                ImageView userHead = viewHolder.getView(R.id.iv_user_icon);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userHead);

                /*登陆人名字*/
                LinearLayout llUser = viewHolder.getView(R.id.ll_user);
                // Tapping the author area opens that user's home page, keyed by user_code.
                llUser.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                });

                /*企业名字*/
                final LinearLayout llCompany = viewHolder.getView(R.id.ll_company);

                /*发布时间*/
                final RelativeLayout rlPublishTimeView = viewHolder.getView(R.id.rl_publish_time_view);

                /*近期工作的图片*/
                ImageView ivPic = viewHolder.getView(R.id.iv_pic);

                /*移除*/
                ImageView delete = viewHolder.getView(R.id.iv_delete);
                // The remove icon is part of the row layout but is never shown in this list.
                delete.setVisibility(View.GONE);

                /*登陆人名字*/
                viewHolder.setText(R.id.tv_user_name, item.getUserName());

                /*个人与企业为一处规则*/
                if ("1".equals(item.getPubRole())) {
                    if (StringUtils.isEmpty(item.getEnterpriseName())) {
                        llCompany.setVisibility(View.GONE);

                    } else {
                        llCompany.setVisibility(View.VISIBLE);

                        viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());
                        llCompany.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(getActivity(), EnterpriseHomePageActivity.class);
                                intent.putExtra("enterprise_code", item.getEnterpriseCode());
                                startActivity(intent);
                            }
                        });
                    }
                    rlPublishTimeView.setVisibility(View.GONE);
                } else {
                    llCompany.setVisibility(View.GONE);
                    rlPublishTimeView.setVisibility(View.VISIBLE);

                    final TextView publishTime = viewHolder.getView(R.id.tv_publish_time);
                    publishTime.setText(item.getTimeFormat());

                    // The check is posted because the TextView has no Layout until it is measured.
                    // Once it is laid out, an ellipsized first line hides the time rather than
                    // showing it cut off. A null Layout is only logged.
                    publishTime.post(new Runnable() {
                        @Override
                        public void run() {
                            Layout l = publishTime.getLayout();
                            if (l != null) {
                                int lines = l.getLineCount();
                                // Only the first line's ellipsis count decides; with zero lines
                                // the visibility is left unchanged.
                                if (lines > 0)
                                    if (l.getEllipsisCount(0) > 0)
                                        publishTime.setVisibility(View.GONE);
                                    else
                                        publishTime.setVisibility(View.VISIBLE);
                            } else
                                LogUtils.d(TAG, "Layout is null");
                        }
                    });
                }

                /* 标题*/
                viewHolder.setText(R.id.tv_title, item.getName());

                /*图片*/
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), ivPic);

                /*标注*/
                viewHolder.setText(R.id.tv_type, item.getTypeName());

                /*浏览、推荐、评论、点赞数*/
                viewHolder.setText(R.id.tv_behavior, item.getReadCount() + "浏览" +
                        "   " + item.getRecomOutCount() + "推荐" + "   " + item.getCommentCount() + "评   " + item.getLikeCount() + "赞   ");
            }
        };

        idStickynavlayoutInnerscrollview.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mContext);
        noDataView.setHintText("暂时没有最新数据");
        noDataView.setVisibility(View.GONE);
        // The empty view starts hidden; the list shows it while the adapter has no rows, such as
        // before the first response or after an empty result.
        idStickynavlayoutInnerscrollview.setEmptyView(noDataView);
    }

    @Override
    public void setMoreAction() {

    }

    @Override
    public void setFragmentExtraAction() {
        // Starts the first load; after that, only onActivityResult reloads.
        getData();
    }

    @Override
    protected void setListener() {
        idStickynavlayoutInnerscrollview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                /*减去头布局*/
                // The header rows (the pull-to-refresh list's own and the one added in
                // initRecommendHead) come first; a header click gives a negative index and is skipped.
                int currentPosition = position - ((ListView) parent).getHeaderViewsCount();
                // Converts the list position to a datas index; with two header views, position 2
                // maps to datas.get(0).
                if (currentPosition >= 0) {
                    // typeCode 1, 2 and 3 open project, paper and patent details, passing the item
                    // code under a per-type extra key; any other code ignores the click.
                    switch (datas.get(currentPosition).getTypeCode()) {
                        case 1:
                            Intent intent = new Intent(getActivity(), ProjectDetailsActivity.class);
                            intent.putExtra("project_detail_code",datas.get(currentPosition).getCode());
                            startActivityForResult(intent, RETURN_REFRESH);
                            break;
                        case 2:
                            Intent intent2 = new Intent(getActivity(), PaperDetailsActivity.class);
                            intent2.putExtra("paper_detail_code", datas.get(currentPosition).getCode());
                            startActivityForResult(intent2, RETURN_REFRESH);
                            break;
                        case 3:
                            Intent intent3 = new Intent(getActivity(), PatentDetailsActivity.class);
                            intent3.putExtra("patent_detail_code", datas.get(currentPosition).getCode());
                            startActivityForResult(intent3, RETURN_REFRESH);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked, so leaving a detail screen with back also reloads the
        // list.
        if (requestCode == RETURN_REFRESH) {
            getData();
        }
    }

    /**
     * 添加头布局
     */
    protected void initRecommendHead() {
        final SelectCommonItemView itemView = new SelectCommonItemView(mContext);
        itemView.setText(getString(R.string.all));
        itemView.setTitle(getString(R.string.str_latest_put));
        // Added to the inner ListView, so it counts in the getHeaderViewsCount that the item click
        // handler subtracts.
        idStickynavlayoutInnerscrollview.getRefreshableView().addHeaderView(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LatestPublishActivity.class);
            }
        });
    }

    /**
     * 获得最新数据
     */
    protected void getData() {
        if (progressDialog != null)
            progressDialog.show();
        /*最新接口*/
        String url = "http://www.service.example/changedig/project/rencentList";
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum);
        // Enterprise id and user code are read from the application's stored enterprise and login
        // user, so both must exist before a load.
        map.put("enterpriseCode", BaseApplication.getBaseApplication().getEnterprise().getId());
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<OpenCreationLatestData>() {
            @Override
            public void onSuccess(OpenCreationLatestData data) {
                // A response without a page or without results keeps the previous rows. Otherwise
                // the list is fully replaced, never appended, which fits the fixed first page.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    datas.clear();
                    datas.addAll(data.getPage().getResults());
                    adapter.notifyDataSetChanged();
                }
                // Runs on success and on failure alike, so the dialog and the refresh state always
                // end.
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only errorType 4099 shows the message as a toast; other failures end without a
                // message.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });

    }

    /**
     * 加载数据完成的操作
     */
    private void listLoadFinish() {
        idStickynavlayoutInnerscrollview.onRefreshComplete();
        // Dismissing also drops the reference, so getData finds no dialog to show afterwards
        // unless initViews runs again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
