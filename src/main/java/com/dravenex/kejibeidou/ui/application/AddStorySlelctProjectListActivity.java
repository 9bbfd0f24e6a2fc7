/*
 * Shows a paged, pull-to-refresh list of the user's projects and returns the tapped project's code
 * and name to the caller with RESULT_OK. setMoreAction triggers the first load. Pull-down reloads
 * page 1 and pull-up appends the next page, both through getListData. getListData sends the
 * paging, user, enterprise and role parameters and fills mProjectList, which the adapter renders.
 * selectRole, read from the intent, is sent as pubRole and also decides which status labels each
 * row shows.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.MyProjectsData;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.NoDataView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择项目，选中后返回项目编号和名称
 */
public class AddStorySlelctProjectListActivity extends BaseWithTitleActivity {

    /**
     * Static, so it is shared by all instances. It sets the page size in each request and is also
     * the threshold for detecting the last page.
     */
    private static int pageSize = 10;
    /**
     * Next page to request on load-more. It starts at 1, and each successful response sets it to
     * the page just fetched plus one.
     */
    private int pageNum = 1;
    /**
     * Defaults to 2 when the extra is absent. A value of 1 turns on the check-state and
     * publish-scope labels in each row.
     */
    private int selectRole;
    @BindView(R.id.listView_activity_single_listView)
    PullToRefreshListView listView;
    private Dialog progressDialog;
    private NoDataView noDataView;
    private CommonAdapter projectAdapter;
    /**
     * The adapter holds this same list. Changing it and then calling notifyDataSetChanged updates
     * the rows, and item clicks index into it.
     */
    private ArrayList<ProjectEntity> mProjectList = new ArrayList<>();

    @Override
    protected void initPreViewAction() {
        Intent intent = getIntent();
        if (intent != null) {
            // If getIntent returns null, selectRole keeps the int default 0.
            selectRole = intent.getIntExtra("select_role", 2);
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        ButterKnife.bind(mActivity);
    }

    @Override
    protected void initData() {
        setRightText(R.drawable.back, getString(R.string.select_project), "");
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        noDataView = new NoDataView(mActivity);
        noDataView.setHintText("还没有发布过项目");
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The list shows this view instead of rows while mProjectList is empty.
        listView.setEmptyView(noDataView);
        projectAdapter = new CommonAdapter<ProjectEntity>(mActivity, R.layout.item_list_add_story_select_project, mProjectList) {
            @Override
            protected void convert(ViewHolder holder, ProjectEntity project, int position) {
                if (project != null) {
                    holder.setText(R.id.tv_publish_time, project.getTimeFormat());

                    TextView tvTitle = (TextView) holder.getView(R.id.tv_title);
                    tvTitle.setText(project.getName());

                    RelativeLayout rlProjectAudit = (RelativeLayout) holder.getView(R.id.rl_project_state_show);
                    rlProjectAudit.setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_related_info,
                            project.getReadCount() + "浏览   " + project.getRecomOutCount() + "推荐   " + project.getCommentCount() +
                                    "评   " + project.getLikeCount() + "赞   ");

                    boolean isShow = false;
                    TextView tvCheckState = (TextView) holder.getView(R.id.tv_check_state);
                    // Rows are recycled, so both labels are reset to GONE first and the rules
                    // below decide whether to show them again; otherwise a label could stay
                    // visible from the row's previous project.
                    tvCheckState.setVisibility(View.GONE);
                    TextView tvScape = (TextView) holder.getView(R.id.tv_publish_scope);
                    tvScape.setVisibility(View.GONE);

                    // When the enterprise id is "1", every row shows the check state whatever the
                    // role. Otherwise only role 1 shows it, and role 1 also shows the scope tag,
                    // which reads the app name when pubRange is "1" and a local-enterprise label
                    // otherwise.
                    if ("1".equals(mApplication.getEnterprise().getId())) {
                        //企业ID为1的账号，所有项目都显示审核状态
                        isShow = true;
                    } else{
                        if (selectRole == 1) {
                            isShow = true;

                            //只有企业身份才显示项目发布范围标签
                            tvScape.setVisibility(View.VISIBLE);
                            tvScape.setText("1".equals(project.getPubRange()) ? getString(R.string.app_name) : "本企业");
                        }
                    }


                    // State 2 means passed, 1 means checking and 3 means rejected. Only state 3
                    // reveals tv_check_state_info, where the check remark is appended to the
                    // rejection prefix.
                    if (isShow) {
                        tvCheckState.setVisibility(View.VISIBLE);
                        holder.setVisible(R.id.tv_check_state_info, false);
                        if (project.getCheckState() == 2) {
                            // A passed project hides the label again unless its enterpriseCode or
                            // its pubRange is "1". The text and style below are still applied
                            // while the label is hidden.
                            if (!"1".equals(project.getEnterpriseCode())
                                    && !"1".equals(project.getPubRange())) {
                                tvCheckState.setVisibility(View.GONE);
                            }
                            tvCheckState.setText(R.string.open_creation_via_check);
                            tvCheckState.setBackgroundResource(R.drawable.bg_state_remark_checked);
                            tvCheckState.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
                        } else if (project.getCheckState() == 1) {
                            tvCheckState.setText(R.string.apply_state_checking);
                            tvCheckState.setBackgroundResource(R.drawable.bg_state_remark_checking);
                            tvCheckState.setTextColor(getResources().getColor(R.color.color_white_a1));
                        } else if (project.getCheckState() == 3) {
                            tvCheckState.setText(R.string.apply_state_unpassed);
                            tvCheckState.setBackgroundResource(R.drawable.bg_state_remark_refused);
                            tvCheckState.setTextColor(getResources().getColor(R.color.color_white_a1));

                            holder.setVisible(R.id.tv_check_state_info, true);
                            holder.setText(R.id.tv_check_state_info,
                                    getString(R.string.open_creation_discard_check_cause) + project.getCheckRemark());
                        }
                    }

                    ImageView ivPic = (ImageView) holder.getView(R.id.iv_pic);
                    ImageLoaderUtils.getInstance().loadListImage(mApplication,
                            project.getImgUrl(), ivPic);
                }
            }
        };
        listView.setAdapter(projectAdapter);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restores BOTH mode. This undoes the switch to PULL_FROM_START made
                // when a short page marked the end, so load-more works again after a refresh.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                getListData(false);//刷新
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);//加载更多
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's project supplies the "projectCode" and "projectName" extras of
                // the result.
                ProjectEntity pr=mProjectList.get(position);
                Intent intent=new Intent();
                intent.putExtra("projectCode",pr.getCode());
                intent.putExtra("projectName",pr.getName());
                setResult(Activity.RESULT_OK,intent);
                mActivity.finish();
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getListData(false);
    }

    /**
     * 获取数据
     */
    private void getListData(final boolean isMore) {
        progressDialog.show();
        HashMap<String, String> params = new HashMap<>();
        // A refresh always asks for page 1, and load-more asks for pageNum. For example, after the
        // first load pageNum is 2. A pull-up then requests page 2 and on success sets pageNum to
        // 3, while a pull-down requests page 1 and on success resets pageNum to 2.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", requestPage + "");
        params.put("pageSize", pageSize + "");
        params.put("pubRange ", "");
        params.put("userCode", mApplication.getLoginUser().getCode());
        params.put("enterpriseCode", mApplication.getEnterprise().getId());
        params.put("pubRole", selectRole + "");

        getDataForEntity("http://www.app-service.example/changedig/project/story/projectListApp", params, new CallBack<MyProjectsData>() {
            @Override
            public void onSuccess(MyProjectsData data) {
                // pageNum is derived from requestPage rather than incremented, so a refresh also
                // resets paging. A failure leaves pageNum unchanged, so a retry asks for the same
                // page again.
                pageNum = requestPage + 1;
                listLoadFinish();
                List<ProjectEntity> projects = data.getPage().getResults();

                if (isMore) {
                    // On load-more, a short page (for example 7 rows of 10) marks the end: a toast
                    // is shown and pull-up is turned off. An exactly full last page leaves pull-up
                    // on, and the next fetch then returns fewer rows, possibly none.
                    if (projects.size() < pageSize) {
                        showShortToast("最后一页");
                        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mProjectList.addAll(projects);
                } else {
                    // A refresh replaces the list contents instead of appending to them.
                    mProjectList.clear();
                    mProjectList.addAll(projects);
                }
                projectAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                // On failure the current rows and paging are kept, and only the indicators are
                // stopped.
                showShortToast(errorMsg);
                listLoadFinish();
            }
        });
    }

    /**
     * 下拉刷新列表数据加载完成
     */
    private void listLoadFinish() {
        // Runs on both success and failure so the pull indicator stops. The isShowing guard
        // dismisses the progress dialog only when it is actually up.
        listView.onRefreshComplete();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
