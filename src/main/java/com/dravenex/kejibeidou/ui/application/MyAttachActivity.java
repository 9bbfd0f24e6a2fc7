/*
 * Lists courseware for the activity code passed in the intent, ten items per page, with pull-down
 * to reload and pull-up to append. Each row shows the file name, an optional creation time and a
 * review-state chip, and tapping a row opens AttachDetailsActivity for that item. The request map,
 * the page counter index and the coursewares list are shared between calls. getData writes pageNum
 * into the map and posts it; on success it advances index and either replaces or extends the list
 * the adapter draws from. setMoreAction starts the first load behind a progress dialog.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CoursewareData;
import com.dravenex.kejibeidou.entity.CoursewareEntity;
import com.dravenex.kejibeidou.utils.StringUtils;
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
 * 个人课件列表
 */

public class MyAttachActivity extends BaseWithTitleActivity {

    @BindView(R.id.lv_personal_courseware)
    PullToRefreshListView lvCourseware;

    /**
     * Page size sent as pageSize with every request.
     */
    private static final int COUNT = 10;

    /**
     * The dialog's showing state also decides whether a failure message is toasted.
     */
    private Dialog            progressDialog;//数据正在加载

    /**
     * Request parameters reused by every getData call. activityCode and pageSize stay fixed, and
     * pageNum is overwritten on each call.
     */
    private Map<String, Object> map;
    /**
     * Next page number to request. It is 1-based, reset to 1 on refresh and incremented after each
     * response that reaches onSuccess.
     */
    private int index = 1;
    /**
     * Backing list shared with the adapter. It is changed in place, and the adapter reflects the
     * changes after notifyDataSetChanged.
     */
    private List<CoursewareEntity> coursewares;

    private CommonAdapter adapter;
    private String activityCode ;

    @Override
    protected void initPreViewAction() {
        super.initPreViewAction();
        // initData copies this value into the request map, so it has to be read before then. A
        // missing extra leaves it null.
        activityCode = getIntent().getStringExtra("ActivityCode");
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_personal_courseware);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, "课件管理", "");

        progressDialog = getProgressDialog("", getString(R.string.str_load));

        coursewares = new ArrayList<>();
        adapter = new CommonAdapter<CoursewareEntity>(mActivity, R.layout.item_list_personal_courseware, coursewares) {
            @Override
            protected void convert(ViewHolder viewHolder, CoursewareEntity item, int position) {
                viewHolder.setText(R.id.tv_personal_courseware_title, item.getFileName());
                // The time view is only made visible when a creation time is present.
                if (!StringUtils.isEmpty(item.getCreateTime())) {
                    TextView tvTime = viewHolder.getView(R.id.tv_personal_courseware_time);
                    tvTime.setVisibility(View.VISIBLE);
                    tvTime.setText(item.getCreateTime());
                }
                TextView tvState = viewHolder.getView(R.id.tv_personal_courseware_state);
                // checkState codes are 1 for under review, 2 for passed and 3 for not passed. Any
                // other value changes none of these views.
                if(item.getCheckState().equals("1")){
                    tvState.setText(R.string.apply_state_checking);
                    tvState.setBackgroundResource(R.drawable.bg_state_remark_checking);
                    tvState.setTextColor(getResources().getColor(R.color.color_white_a1));
                    viewHolder.getView(R.id.textView_checkText_item_myAttach).setVisibility(View.GONE);
                }else if(item.getCheckState().equals("2")){
                    tvState.setText(R.string.apply_state_passed);
                    tvState.setBackgroundResource(R.drawable.bg_state_remark_checked);
                    tvState.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                    viewHolder.getView(R.id.textView_checkText_item_myAttach).setVisibility(View.GONE);
                }else if(item.getCheckState().equals("3")){
                    tvState.setText(R.string.apply_state_unpassed);
                    tvState.setBackgroundResource(R.drawable.bg_state_remark_refused);
                    tvState.setTextColor(getResources().getColor(R.color.color_white_a1));
                    // Because of trim(), text made only of spaces is tested as blank and the
                    // reason line stays hidden.
                    if(!StringUtils.isEmpty(item.getCheckText().trim())){
                        viewHolder.getView(R.id.textView_checkText_item_myAttach).setVisibility(View.VISIBLE);
                        viewHolder.setText(R.id.textView_checkText_item_myAttach, "未通过原因: "+item.getCheckText()+"");
                    }else{
                        viewHolder.getView(R.id.textView_checkText_item_myAttach).setVisibility(View.GONE);
                    }
                }
            }
        };
        lvCourseware.setAdapter(adapter);
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText("暂未上传课件，请到WEB端上传课件");
        // The list shows this hint view whenever coursewares has no items, including before the
        // first response arrives.
        lvCourseware.setEmptyView(noDataView);

        map = new HashMap<>();
        map.put("activityCode", activityCode);
        map.put("pageSize", COUNT);

    }

    @Override
    protected void setListener() {
        // Pull-down reloads from page 1, while pull-up requests the page held in index.
        lvCourseware.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });

        lvCourseware.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mActivity, AttachDetailsActivity.class);
                intent.putExtra(AttachDetailsActivity.COURSEWARE_CODE, coursewares.get((int)id).getCode());
                intent.putExtra(AttachDetailsActivity.CHECK_DETAIL, 0);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The dialog is shown before the first load so that the success or failure callback can
        // dismiss it.
        progressDialog.show();
        getData(false);
    }

    /**
     * With isMore false, index is reset to 1, page 1 is requested and the list is replaced on
     * success. With isMore true, the current index is requested and the results are appended.
     * Example: the first load sends pageNum 1 and index becomes 2; a pull-up then sends 2 and
     * index becomes 3; a pull-down sends 1 again.
     */
    private void getData(final boolean isMore) {
        if (isMore) {
            map.put("pageNum", index);
        } else {
            index = 1;
            map.put("pageNum", index);
        }
        postDataForEntity("http://www.sample-portal.example/activity/ExpertAttach/MyList", map, new CallBack<CoursewareData>() {
            @Override
            public void onSuccess(CoursewareData data) {
                // index advances on any response that reaches onSuccess. onFailure leaves it
                // unchanged, so the next pull-up asks for the same page again.
                index++;
                // The pull animation is ended in both callbacks; without this the list would stay
                // in its refreshing state.
                lvCourseware.onRefreshComplete();
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (data.isSuccess() && data.getPage() != null) {
                    if (!isMore) {
                        coursewares.clear();
                    } else {
                        // An empty page while appending means there is no further data. A toast
                        // says so, and addAll then adds nothing.
                        if (data.getPage().getResults().size() == 0) {
                            showShortToast(getString(R.string.has_arrive_last_page));
                        }
                    }
                    coursewares.addAll(data.getPage().getResults());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Exception ex, String message, int errorType) {
                // The error toast appears only while the progress dialog is up, which is during
                // the first load. A failed pull ends without a message.
                lvCourseware.onRefreshComplete();
                if (progressDialog.isShowing()) {
                    showShortToast(message);
                    progressDialog.dismiss();
                }
            }
        });
    }
}
