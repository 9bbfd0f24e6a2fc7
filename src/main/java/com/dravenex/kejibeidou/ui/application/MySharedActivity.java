/*
 * Shows a paged, pull-to-refresh list of shared projects, papers or patents, with the type and
 * role taken from the launching Intent and fixed for the screen's life. initPreViewAction reads
 * the extras, initViews and initData build the title, empty view and a type-specific adapter,
 * setListener wires refresh, taps and (own list only) long-press delete, and setMoreAction loads
 * page one. Every load goes through getListData to a type-specific endpoint and returns through
 * onPageLoaded or onLoadFailed, which share pageNum, the row lists and the list mode. A receiver
 * registered in initData and removed in onDestroy reloads page one when the refresh action is
 * broadcast.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.MyPapersData;
import com.dravenex.kejibeidou.entity.MyPatentsData;
import com.dravenex.kejibeidou.entity.MyProjectsData;
import com.dravenex.kejibeidou.entity.PaperEntity;
import com.dravenex.kejibeidou.entity.PatentEntity;
import com.dravenex.kejibeidou.entity.ProjectEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.fragment.MyHomePagePublishInFragment;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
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
 * 我分享的项目 / 论文 / 专利列表（开放创新）
 * <p>
 * currentType 1 项目、2 论文、3 专利；select_role 1 企业身份、2 个人身份。
 * 从个人或企业主页进入（is_Homepage_In）时只浏览该主页的分享：不能发布、不能删除。
 * </p>
 */
public class MySharedActivity extends BaseWithTitleActivity {

    /**
     * Values of currentType; they also choose the endpoint, adapter, detail screen and title.
     */
    private static final int TYPE_PROJECT = 1;
    private static final int TYPE_PAPER = 2;
    private static final int TYPE_PATENT = 3;

    /**
     * Broadcast action the receiver at the end of the class listens for; any sender using this
     * exact string makes the list reload from page one.
     */
    private static final String ACTION_REFRESH_PUBLISH_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST";

    /**
     * Rows asked for per request; a page with fewer rows than this is taken as the last one.
     */
    private static int pageSize = 10;
    /**
     * Next page to request on pull-up; starts at 1 and is set to the received page plus one after
     * each successful load.
     */
    private int pageNum = 1;

    private PullToRefreshListView listView;
    private NoDataView noDataView;
    private Dialog progressDialog;

    /**
     * After initData this is always 1, 2 or 3, since unknown values are turned into 1 there.
     */
    private int currentType;
    /**
     * Sent as pubRole and passed on to the publish screen; 1 also adds the "(企)" suffix and the
     * scope tag on the own list.
     */
    private int selectRole;
    /**
     * 从主页进入：浏览他人（或企业）的分享
     */
    private boolean isHomepageIn;
    /**
     * 不显示审核状态与发布范围标签
     */
    private boolean hideTag;
    /**
     * Used only when isHomepageIn is set; a null value is sent as an empty string.
     */
    private String homepageUserCode;
    private String homepageEnterpriseCode;
    /**
     * Optional filter sent only on homepage loads and only when non-empty.
     */
    private String pubRange;

    /**
     * Only the list matching currentType is filled; the other two stay empty.
     */
    private List<ProjectEntity> projectList = new ArrayList<>();
    private List<PaperEntity> paperList = new ArrayList<>();
    private List<PatentEntity> patentList = new ArrayList<>();
    private CommonAdapter adapter;

    @Override
    protected void initPreViewAction() {
        // Without an Intent every field keeps its Java default, so selectRole and currentType stay
        // 0; initData later turns the type into 1.
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 2, the personal role, when the extra is absent.
            selectRole = intent.getIntExtra("select_role", 2);
            currentType = intent.getIntExtra("currentType", TYPE_PROJECT);
            isHomepageIn = intent.getBooleanExtra("is_Homepage_In", false);
            hideTag = intent.getBooleanExtra(PublishStoryActivity.HIDE_TAG, false);
            homepageUserCode = intent.getStringExtra(MyHomePagePublishInFragment.HOMEPAGE_USERCODE);
            homepageEnterpriseCode = intent.getStringExtra(MyHomePagePublishInFragment.ENTERPRISEOFHOMEPAGEENTITY_CODE);
            pubRange = intent.getStringExtra("pub_range");
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        // initData and setListener use listView, so this must have run before them.
        listView = (PullToRefreshListView) findViewById(R.id.listView_activity_single_listView);
    }

    @Override
    protected void initData() {
        // Homepage visitors get a title without the add icon; the own list shows the add icon that
        // onClick turns into a publish screen.
        if (isHomepageIn) {
            setRightText(R.drawable.back, getTypeName(), "");
        } else {
            setTitleContent(R.drawable.back, getTypeName(), R.drawable.add);
        }
        progressDialog = getProgressDialog("", getString(R.string.str_load));

        noDataView = new NoDataView(mActivity);
        // For example a paper list of one's own shows "还没有发布过论文", while any homepage list shows
        // "暂无分享".
        noDataView.setHintText(isHomepageIn ? "暂无分享" : "还没有发布过" + getTypeShortName());
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        // The empty view is laid over the whole content area and starts hidden; setEmptyView then
        // shows it whenever the adapter has no rows.
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(noDataView);

        switch (currentType) {
            case TYPE_PAPER:
                // Papers and patents show read, recommend and like counts and pass no check
                // remark, so their rejection reason line is never shown.
                adapter = new CommonAdapter<PaperEntity>(mActivity, R.layout.item_list_my_shared, paperList) {
                    @Override
                    protected void convert(ViewHolder holder, PaperEntity item, int position) {
                        bindRow(holder, item.getName(), item.getTimeFormat(), item.getImgUrl(), item.getCheckState(),
                                item.getPubRange(), item.getEnterpriseCode(), null,
                                item.getReadCount() + "浏览   " + item.getRecomOutCount() + "推荐   "
                                        + item.getLikeCount() + "赞   ");
                    }
                };
                break;
            case TYPE_PATENT:
                adapter = new CommonAdapter<PatentEntity>(mActivity, R.layout.item_list_my_shared, patentList) {
                    @Override
                    protected void convert(ViewHolder holder, PatentEntity item, int position) {
                        bindRow(holder, item.getName(), item.getTimeFormat(), item.getImgUrl(), item.getCheckState(),
                                item.getPubRange(), item.getEnterpriseCode(), null,
                                item.getReadCount() + "浏览   " + item.getRecomOutCount() + "推荐   "
                                        + item.getLikeCount() + "赞   ");
                    }
                };
                break;
            default:
                // Unknown type values are turned into 1 here so later switches, the title and the
                // publish button all agree on projects.
                currentType = TYPE_PROJECT;
                adapter = new CommonAdapter<ProjectEntity>(mActivity, R.layout.item_list_my_shared, projectList) {
                    @Override
                    protected void convert(ViewHolder holder, ProjectEntity item, int position) {
                        // Projects also show a comment count and pass the check remark so a
                        // rejected project can show why.
                        bindRow(holder, item.getName(), item.getTimeFormat(), item.getImgUrl(), item.getCheckState(),
                                item.getPubRange(), item.getEnterpriseCode(), item.getCheckRemark(),
                                item.getReadCount() + "浏览   " + item.getRecomOutCount() + "推荐   "
                                        + item.getCommentCount() + "评   " + item.getLikeCount() + "赞   ");
                    }
                };
                break;
        }
        listView.setAdapter(adapter);

        // Publishing or editing elsewhere asks the list to reload.
        registerReceiver(receiver, new IntentFilter(ACTION_REFRESH_PUBLISH_LIST));
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Re-enables pull-up during a fresh load, since a short earlier page may have
                // turned it off; onPageLoaded sets the mode again from the new page's size.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Asks for pageNum, the page after the last one received.
                getListData(true);
            }
        });

        // The list carries the pull header, so rows are looked up through the adapter view
        // rather than by raw position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(parent.getItemAtPosition(position));
            }
        });

        // Delete is offered only on one's own list; homepage visitors get no long-press handler.
        if (!isHomepageIn) {
            listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    // The listener sits on the inner list, so positions that carry no row object
                    // return null and the press is left unconsumed.
                    final Object item = parent.getItemAtPosition(position);
                    if (item == null) {
                        return false;
                    }
                    new EmccAlertDialog(mActivity).builder().setMsg("确定删除这条" + getTypeShortName() + "吗？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The item is captured before the dialog opens, so the delete
                                    // targets the row that was pressed even if the list reloads
                                    // meanwhile.
                                    deleteItem(item);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    }).show();
                    return true;
                }
            });
        }
    }

    @Override
    protected void setMoreAction() {
        // A fresh load: page 1, rows replaced.
        getListData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                // The homepage title has no add icon, so taps on that area do nothing there.
                if (isHomepageIn) {
                    break;
                }
                // Publishes under the role this list shows.
                Intent intent;
                if (currentType == TYPE_PAPER) {
                    intent = new Intent(mActivity, PublishPaperActivity.class);
                    intent.putExtra("paper_deit", true);
                } else if (currentType == TYPE_PATENT) {
                    intent = new Intent(mActivity, PublishPatentActivity.class);
                    intent.putExtra("patent_deit", true);
                } else {
                    intent = new Intent(mActivity, PublishProjectActivity.class);
                    intent.putExtra("project_deit", true);
                }
                // The publish screen receives the same role this list was opened with.
                intent.putExtra("select_role", selectRole);
                startActivity(intent);
                break;
        }
    }

    /**
     * 行内容：标题、时间、图片、统计，以及（自己的列表）审核状态与发布范围
     */
    private void bindRow(ViewHolder holder, String title, String time, String imgUrl, int checkState,
                         String itemPubRange, String enterpriseCode, String checkRemark, String relatedInfo) {
        // Null or empty titles and times show as blank text rather than the string "null".
        holder.setText(R.id.tv_title, StringUtils.isEmpty(title) ? "" : title);
        holder.setText(R.id.tv_publish_time, StringUtils.isEmpty(time) ? "" : time);
        holder.setText(R.id.tv_related_info, relatedInfo);
        ImageLoaderUtils.getInstance().loadListImage(mApplication, imgUrl, (ImageView) holder.getView(R.id.iv_pic));

        TextView tvCheckState = holder.getView(R.id.tv_check_state);
        TextView tvScope = holder.getView(R.id.tv_publish_scope);
        // Rows are reused while scrolling, so every tag is hidden first and shown again only when
        // this item needs it.
        tvCheckState.setVisibility(View.GONE);
        tvScope.setVisibility(View.GONE);
        holder.setVisible(R.id.tv_check_state_info, false);

        // Tags belong to the author's own list; homepage visitors see none.
        if (hideTag || isHomepageIn) {
            return;
        }
        // Accounts that are neither enterprise id "1" nor in role 1 see no tags at all, even on
        // their own list.
        boolean isShow = false;
        if ("1".equals(mApplication.getEnterprise().getId())) {
            // 企业ID为1的账号，所有分享都显示审核状态
            isShow = true;
        } else if (selectRole == 1) {
            isShow = true;
            // 只有企业身份才显示发布范围标签
            tvScope.setVisibility(View.VISIBLE);
            // Example: pubRange "1" shows the app name as the scope, any other value, including
            // null, shows "本企业".
            tvScope.setText("1".equals(itemPubRange) ? getString(R.string.app_name) : "本企业");
        }
        if (!isShow) {
            return;
        }
        tvCheckState.setVisibility(View.VISIBLE);
        // Check states: 1 in review, 2 passed, 3 rejected; any other value hides the tag.
        if (checkState == 2) {
            // 仅在发布到平台时显示“已通过”
            if (!"1".equals(enterpriseCode) && !"1".equals(itemPubRange)) {
                tvCheckState.setVisibility(View.GONE);
            }
            tvCheckState.setText(R.string.open_creation_via_check);
            tvCheckState.setBackgroundResource(R.drawable.bg_state_remark_checked);
            tvCheckState.setTextColor(getResources().getColor(R.color.color_font_gray_a7));
        } else if (checkState == 1) {
            tvCheckState.setText(R.string.apply_state_checking);
            tvCheckState.setBackgroundResource(R.drawable.bg_state_remark_checking);
            tvCheckState.setTextColor(getResources().getColor(R.color.color_white_a1));
        } else if (checkState == 3) {
            tvCheckState.setText(R.string.apply_state_unpassed);
            tvCheckState.setBackgroundResource(R.drawable.bg_state_remark_refused);
            tvCheckState.setTextColor(getResources().getColor(R.color.color_white_a1));
            // Only projects pass a remark, so only rejected projects with a non-empty remark get
            // the extra reason line.
            if (!StringUtils.isEmpty(checkRemark)) {
                holder.setVisible(R.id.tv_check_state_info, true);
                holder.setText(R.id.tv_check_state_info, getString(R.string.open_creation_discard_check_cause) + checkRemark);
            }
        } else {
            tvCheckState.setVisibility(View.GONE);
        }
    }

    /**
     * 已通过审核的进入详情，审核中或未通过的（自己的列表）进入审核详情
     */
    private void openDetail(Object item) {
        // Stays null for any other object, such as a header position, and then nothing is opened.
        Intent intent = null;
        if (item instanceof ProjectEntity) {
            ProjectEntity project = (ProjectEntity) item;
            // Example: on one's own list a project in state 3 opens the check details screen, a
            // project in state 2 opens the normal details; homepage visitors always get normal
            // details.
            intent = new Intent(mActivity, showCheckDetail(project.getCheckState())
                    ? ProjectCheckDetailsActivity.class : ProjectDetailsActivity.class);
            intent.putExtra(ProjectDetailsActivity.PRJECT_DETAIL_CODE, project.getCode());
        } else if (item instanceof PaperEntity) {
            PaperEntity paper = (PaperEntity) item;
            intent = new Intent(mActivity, showCheckDetail(paper.getCheckState())
                    ? PaperCheckDetailsActivity.class : PaperDetailsActivity.class);
            intent.putExtra(PaperDetailsActivity.PAPER_DETAIL_CODE, paper.getCode());
        } else if (item instanceof PatentEntity) {
            PatentEntity patent = (PatentEntity) item;
            intent = new Intent(mActivity, showCheckDetail(patent.getCheckState())
                    ? PatentCheckDetailsActivity.class : PatentDetailsActivity.class);
            intent.putExtra(PatentDetailsActivity.PATENT_DETAIL_CODE, patent.getCode());
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    private boolean showCheckDetail(int checkState) {
        // Homepage visitors never reach check details, whatever the state.
        return !isHomepageIn && (checkState == 1 || checkState == 3);
    }

    /**
     * 获取列表数据；isMore 为 false 时从第一页重新加载
     */
    private void getListData(final boolean isMore) {
        // Shown on every load, including pull-to-refresh, and dismissed in listLoadFinish on
        // success or failure.
        progressDialog.show();
        // Example: a pull-up after page 1 arrived sends pageNum 2; any fresh load sends 1
        // regardless of pageNum.
        final int requestPage = isMore ? pageNum : 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", requestPage + "");
        params.put("pageSize", pageSize + "");
        params.put("pubRole", selectRole + "");
        // Homepage loads list the shown user's or enterprise's shares; the own list uses the
        // logged-in user and current enterprise.
        if (isHomepageIn) {
            // 主页：列出该用户（企业主页为 "0"）在该企业下的分享
            params.put("userCode", homepageUserCode == null ? "" : homepageUserCode);
            params.put("enterpriseCode", homepageEnterpriseCode == null ? "" : homepageEnterpriseCode);
            if (!StringUtils.isEmpty(pubRange)) {
                params.put("pubRange", pubRange);
            }
        } else {
            params.put("userCode", mApplication.getLoginUser().getCode());
            params.put("enterpriseCode", mApplication.getEnterprise().getId());
        }

        switch (currentType) {
            case TYPE_PAPER:
                getDataForEntity("http://www.server.example/changedig/paper/shareList", params, new CallBack<MyPapersData>() {
                    @Override
                    public void onSuccess(MyPapersData data) {
                        // A response without a page object gives a null list, which onPageLoaded
                        // treats as an empty page.
                        List<PaperEntity> list = data.getPage() == null ? null : data.getPage().getResults();
                        onPageLoaded(paperList, list, isMore, requestPage);
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg, int errorType) {
                        onLoadFailed(errorMsg, errorType);
                    }
                });
                break;
            case TYPE_PATENT:
                getDataForEntity("http://www.server.example/changedig/patent/shareList", params, new CallBack<MyPatentsData>() {
                    @Override
                    public void onSuccess(MyPatentsData data) {
                        List<PatentEntity> list = data.getPage() == null ? null : data.getPage().getResults();
                        onPageLoaded(patentList, list, isMore, requestPage);
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg, int errorType) {
                        onLoadFailed(errorMsg, errorType);
                    }
                });
                break;
            default:
                getDataForEntity("http://www.server.example/changedig/project/shareList", params, new CallBack<MyProjectsData>() {
                    @Override
                    public void onSuccess(MyProjectsData data) {
                        List<ProjectEntity> list = data.getPage() == null ? null : data.getPage().getResults();
                        onPageLoaded(projectList, list, isMore, requestPage);
                    }

                    @Override
                    public void onFailure(Exception e, String errorMsg, int errorType) {
                        onLoadFailed(errorMsg, errorType);
                    }
                });
                break;
        }
    }

    /**
     * A fresh load replaces the rows; a load-more appends, and a short page ends paging.
     */
    private <T> void onPageLoaded(List<T> target, List<T> page, boolean isMore, int requestPage) {
        // Ends the pull indicator and dialog before the rows change.
        listLoadFinish();
        // pageNum only moves on after a page has arrived, so a failed load-more asks again.
        pageNum = requestPage + 1;
        // A null page counts as zero rows, so a fresh load empties the list and the empty view
        // appears.
        if (page == null) {
            page = new ArrayList<>();
        }
        // A fresh load clears old rows first; a load-more keeps them and appends.
        if (!isMore) {
            target.clear();
        }
        target.addAll(page);
        // Example with pageSize 10: page 1 brings 10 rows, so pull-up stays on and pageNum becomes
        // 2; page 2 brings 4 rows, which are appended, pull-up is turned off and "最后一页" is shown.
        if (page.size() < pageSize) {
            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (isMore) {
                showShortToast("最后一页");
            }
        } else {
            listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
        adapter.notifyDataSetChanged();
    }

    private void onLoadFailed(String errorMsg, int errorType) {
        listLoadFinish();
        // Only this error type shows its message; other failures just end the refresh with no
        // toast.
        if (errorType == 4099) {
            showShortToast(errorMsg);
        }
    }

    /**
     * 删除自己的分享，成功后重新加载
     */
    private void deleteItem(Object item) {
        String url;
        String code;
        if (item instanceof ProjectEntity) {
            url = "http://www.server.example/changedig/project/delProject";
            code = ((ProjectEntity) item).getCode();
        } else if (item instanceof PaperEntity) {
            url = "http://www.server.example/changedig/paper/delPaper";
            code = ((PaperEntity) item).getCode();
        } else if (item instanceof PatentEntity) {
            url = "http://www.server.example/changedig/patent/delPatent";
            code = ((PatentEntity) item).getCode();
        } else {
            return;
        }
        // After a successful delete the dialog stays up through the reload and is dismissed when
        // that load finishes.
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        // The row's code and the logged-in user's code identify what to delete; no role or
        // enterprise is sent.
        params.put("code", code);
        params.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity(url, params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("删除成功");
                // Reloads from page 1 so the removed row disappears and paging restarts.
                getListData(false);
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                listLoadFinish();
                // Falls back to the delete_failure string when the server gives no message.
                showShortToast(StringUtils.isEmpty(errorMsg) ? getString(R.string.delete_failure) : errorMsg);
            }
        });
    }

    /**
     * Shared end step for loads and failed deletes; dismiss is called only when the dialog is
     * showing.
     */
    private void listLoadFinish() {
        listView.onRefreshComplete();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 标题：与“我的开放创新”中的入口名称一致，企业身份加“(企)”
     */
    private String getTypeName() {
        // Example: a paper list opened in role 1 from one's own account is titled "论文分享 (企)"; from
        // a homepage it stays "论文分享".
        String name;
        switch (currentType) {
            case TYPE_PAPER:
                name = "论文分享";
                break;
            case TYPE_PATENT:
                name = "专利推广";
                break;
            default:
                name = "项目合作";
                break;
        }
        if (!isHomepageIn && selectRole == 1) {
            name = name + " (企)";
        }
        return name;
    }

    /**
     * Used in the empty hint and the delete prompt, for example "确定删除这条专利吗？".
     */
    private String getTypeShortName() {
        switch (currentType) {
            case TYPE_PAPER:
                return "论文";
            case TYPE_PATENT:
                return "专利";
            default:
                return "项目";
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registerReceiver call in initData so the receiver does not outlive the
        // screen.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter already limits delivery to this action; the check keeps the reload tied
            // to it.
            if (ACTION_REFRESH_PUBLISH_LIST.equals(intent.getAction())) {
                getListData(false);
            }
        }
    };
}
