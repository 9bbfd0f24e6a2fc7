/*
 * Shows a paged list of project recommendations for one project code, fetched from a server
 * endpoint and appended to a RecyclerView. The project code arrives through the arguments bundle
 * that newInstance builds. The BaseFragment hooks inflate and bind the views, build the empty
 * placeholder and the adapter, and setMoreAction starts the first fetch. Further pages load when
 * SwipeToLoadLayout reports load-more, either from the user's pull or from the scroll listener at
 * the list's bottom. onLoadMore then switches opType to 8, and getData sends the stored offset
 * cursor. parseData merges the returned cursor into offset, appends rows, toggles the empty view
 * and turns load-more off once the server reports no more pages.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.OffsetEntity;
import com.dravenex.kejibeidou.entity.OpenCreationRecommendData;
import com.dravenex.kejibeidou.entity.OpenCreationRecommendEntity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *   项目推荐列表
 */
public class ProjectDetailRecommendListFragment2 extends BaseFragment implements OnLoadMoreListener {

    /**
     * Bundle key under which newInstance stores the project code and initPreViewAction reads it
     * back.
     */
    private static final String PROJECT_CODE = "project_code";
    private static String TAG = ProjectDetailRecommendListFragment2.class.getSimpleName();
    private String projectCode;
    /**
     * Sent unchanged as the pageSize parameter of every request.
     */
    private String pageSize = "10";
    /**
     * Request mode sent as optype. It starts at 0 for the first page and onLoadMore sets it to 8;
     * nothing in this class sets it back. It also decides which offset field getData sends and
     * which one parseData updates.
     */
    private int opType = 0;
    /**
     * getData sends typeCode only when it equals 0, so with this value of 1 the parameter is left
     * out.
     */
    private int typeCode = 1;
    private int fromRange = 0;
    private int pubRole = 0;
    /**
     * Paging cursor from the server. It is null until the first response with a list arrives;
     * after that getData sends its last value as offset, or its first value for opType 7.
     */
    private OffsetEntity offset;

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Raw-typed adapter built in initData over datas; parseData refreshes it after appending.
     */
    CommonAdapter adapter;

    /**
     * Rows shown in the list, shared by the adapter and the row click handlers; only
     * setFragmentExtraAction clears it.
     */
    List<OpenCreationRecommendEntity> datas = new ArrayList<>();
    /**
     * Lets setMoreAction start the first load only once; nothing sets it back to true.
     */
    boolean isLoad = true;

    /**
     * Creating the fragment any other way leaves getArguments null, and initPreViewAction would
     * then fail when it reads the code.
     */
    public static ProjectDetailRecommendListFragment2 newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_CODE, code);
        ProjectDetailRecommendListFragment2 f = new ProjectDetailRecommendListFragment2();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept in mContext for the empty view, layout manager, adapter and intents built later.
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        projectCode = getArguments().getString(PROJECT_CODE);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife then fills recyclerView, swipeToLoadLayout and
        // rlEmpty, which initViews and initData use.
        View rootView = inflater.inflate(R.layout.fragment_project_detail_recycler2, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        // Placeholder with a hidden button and a fixed hint, placed inside rlEmpty and kept hidden
        // until parseData finds no rows.
        NoDataView empty = new NoDataView(mContext);
        empty.setButtonVisibility(View.INVISIBLE);
        empty.setHintText("暂无项目推荐");
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        empty.setLayoutParams(params);
        rlEmpty.addView(empty);
        rlEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is off, so the layout only loads more at the bottom, and it does that
        // through onLoadMore.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 is downward. When scrolling stops and the list cannot scroll further
                // down, load-more starts as if the user had pulled up, so reaching the end fetches
                // the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        adapter = new CommonAdapter<OpenCreationRecommendEntity>(mContext,
            R.layout.item_fragment_project_detail_recommend_list, datas) {
            @Override
            protected void convert(ViewHolder viewHolder, OpenCreationRecommendEntity item, final int position) {

                // Set on every bind so a recycled row opens the project at its current position;
                // the code is read from datas at click time.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("project_detail_code", datas.get(position).getCode());
                        startActivity(intent);
                    }
                });
                //用户头像
                ImageView userHead = viewHolder.getView(R.id.iv_user_icon);
                //公司
                LinearLayout llCompany = viewHolder.getView(R.id.ll_company);
                //用户
                RelativeLayout rlPublishTimeView = viewHolder.getView(R.id.rl_publish_time_view);
                //分享图片
                ImageView ivPic = viewHolder.getView(R.id.iv_pic);
                //删除
                ImageView view = viewHolder.getView(R.id.iv_delete);

                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userHead);
                viewHolder.setText(R.id.tv_user_name, item.getUserName());

                // Both branches set visibility because rows are recycled. pubRole "1" shows the
                // company block with the enterprise name and hides the publish time; any other
                // value does the reverse.
                if ("1".equals(item.getPubRole())) {
                    llCompany.setVisibility(View.VISIBLE);
                    rlPublishTimeView.setVisibility(View.GONE);
                    viewHolder.setText(R.id.tv_company_name, item.getEnterpriseName());
                } else {
                    llCompany.setVisibility(View.GONE);
                    rlPublishTimeView.setVisibility(View.VISIBLE);
                    viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                }
                viewHolder.setText(R.id.tv_title, item.getName());
                ImageLoaderUtils.getInstance().loadListImage(BaseApplication.getBaseApplication(), item.getImgUrl(), ivPic);
                viewHolder.setText(R.id.tv_type, "项目");
                // Joins four counts into one line; e.g. read 12, recommend 3, comment 0 and like 5
                // give "12浏览   3推荐   0评   5赞   ".
                viewHolder.setText(R.id.tv_behavior, item.getReadCount() + "浏览   " +
                        item.getRecomOutCount() + "推荐   "
                        +item.getCommentCount() + "评   " +
                        item.getLikeCount() + "赞   ");
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreAction() {
        // Later calls do nothing because isLoad is then false.
        if (isLoad) {
            setFragmentExtraAction();
            isLoad = false;
        }
    }

    @Override
    public void setFragmentExtraAction() {
        // Rows are cleared before fetching so the response replaces the list; the adapter is
        // notified only when parseData runs.
        datas.clear();
        getData();
    }

    protected void getData() {
        String url = "http://www.app-host.example/changedig/project/projectRecomd";
        Map<String, String> map = new HashMap<>();
        map.put("optype", "" + opType);
        map.put("pageSize", pageSize);
        // No offset is sent until a cursor exists. opType 7 pages from the first cursor value and
        // all other modes from the last; empty values are skipped.
        if (offset != null) {
            if (opType != 7) {
                if (!StringUtils.isEmpty(offset.getLast())) {
                    map.put("offset", offset.getLast());
                }
            } else {
                if (!StringUtils.isEmpty(offset.getFirst())) {
                    map.put("offset", offset.getFirst());
                }
            }

        }
        if (typeCode == 0) {
            map.put("typeCode", "" + typeCode);
        }
        map.put("projectCode", "" + projectCode);
        // Requires a logged-in user, since the result of getLoginUser is used directly.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<OpenCreationRecommendData>() {
            @Override
            public void onSuccess(OpenCreationRecommendData data) {
                // A response without a list changes nothing. The load-more indicator is stopped in
                // every case, including failure, so the layout can load again.
                if (data.getRecommendList() != null) {
                    parseData(data);
                }
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                swipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void parseData(OpenCreationRecommendData data) {
        // When the server reports no more pages, load-more is switched off and nothing here turns
        // it back on. The last-page toast appears only if rows already exist, so an empty first
        // page shows just the empty view.
        if (!data.isHasMore()) {
            swipeToLoadLayout.setLoadingMore(false);
            swipeToLoadLayout.setLoadMoreEnabled(false);
            if (datas.size() != 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        }

        // This local variable shadows the field, whose copy is created on first use. opType 8
        // updates only last, opType 7 updates only first, and any other mode (the first load)
        // takes the server cursor whole. Empty values never overwrite a stored one.
        OffsetEntity offset = data.getOffset();
        if (this.offset == null) {
            this.offset = new OffsetEntity();
        }
        if (opType == 8) {
            if (!StringUtils.isEmpty(offset.getLast())) {
                this.offset.setLast(offset.getLast());
            }
        } else if (opType == 7) {
            if (!StringUtils.isEmpty(offset.getFirst())) {
                this.offset.setFirst(offset.getFirst());
            }
        } else {
            this.offset = offset;
        }
        datas.addAll(data.getRecommendList());
        // Shows the list or the empty placeholder depending on whether any rows have been
        // collected so far.
        if (datas.size() > 0) {
            rlEmpty.setVisibility(View.GONE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        } else {
            rlEmpty.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        // Sets the next-page mode before fetching so getData sends the stored last cursor. Rows
        // from this call are appended, since only setFragmentExtraAction clears datas.
        opType = 8;
        getData();
    }
}
