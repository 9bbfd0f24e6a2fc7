/*
 * Lists project stories page by page in a pull-to-refresh list. It shows either the signed-in
 * user's own stories for the chosen role or, when opened from a homepage, another user's stories
 * read-only. Start-up runs in order: initPreViewAction reads the extras, initData builds the
 * title, empty view and adapter and registers a receiver, setListener wires paging and row clicks,
 * and setMoreAction loads page one. getListData does all loading: a pull-down or a broadcast
 * reloads page 1, a pull-up asks for pageNum, and each result decides whether pull-up stays
 * enabled.
 */
package com.dravenex.kejibeidou.ui.application;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.PicAttachmentEntity;
import com.dravenex.kejibeidou.entity.StoryData;
import com.dravenex.kejibeidou.entity.StoryEntity;
import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.ui.application.fragment.MyHomePagePublishInFragment;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;
import com.dravenex.kejibeidou.view.MultiImageView;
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
 * 我的项目故事列表
 * <p>
 * select_role 1 企业身份、2 个人身份。从个人主页进入（is_Homepage_In）时只浏览该用户的项目故事：
 * 不能发布、不能删除。
 * </p>
 */
public class MyProjectStoryListActivity extends BaseWithTitleActivity {

    /**
     * Broadcast action that triggers a reload from page 1. It is registered in initData and
     * unregistered in onDestroy.
     */
    private static final String ACTION_REFRESH_PUBLISH_LIST = "com.dravenex.kejibeidou.action.REFRESH_DATA_PUBLISH_LIST";

    /**
     * The page size sent to the server. It is also the last-page test: a page shorter than this
     * switches pull-up off.
     */
    private static int pageSize = 10;
    /**
     * The next page to request on load-more. It starts at 1 and becomes requestPage + 1 after each
     * successful load.
     */
    private int pageNum = 1;

    private PullToRefreshListView listView;
    private Dialog progressDialog;

    /**
     * Sent as pubRole. It defaults to 2 when the extra or the whole bundle is missing.
     */
    private int selectRole;
    private boolean isHomepageIn;
    /**
     * These codes replace the login user's codes only in homepage mode. A null value is sent as an
     * empty string.
     */
    private String homepageUserCode;
    private String homepageEnterpriseCode;

    private List<StoryEntity> storyList = new ArrayList<>();
    private CommonAdapter<StoryEntity> adapter;

    @Override
    protected void initPreViewAction() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            selectRole = bundle.getInt("select_role", 2);
            isHomepageIn = bundle.getBoolean("is_Homepage_In", false);
            homepageUserCode = bundle.getString(MyHomePagePublishInFragment.HOMEPAGE_USERCODE);
            homepageEnterpriseCode = bundle.getString(MyHomePagePublishInFragment.ENTERPRISEOFHOMEPAGEENTITY_CODE);
        } else {
            selectRole = 2;
        }
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_single_listview);
        listView = (PullToRefreshListView) findViewById(R.id.listView_activity_single_listView);
    }

    @Override
    protected void initData() {
        // Only the user's own list in role 1 gets the marked title. Homepage mode leaves the right
        // text slot empty; own mode shows an add icon, and tapping it opens PublishStoryActivity.
        String title = (!isHomepageIn && selectRole == 1) ? "项目故事 (企)" : "项目故事";
        if (isHomepageIn) {
            setRightText(R.drawable.back, title, "");
        } else {
            setTitleContent(R.drawable.back, title, R.drawable.add);
        }
        progressDialog = getProgressDialog("", getString(R.string.str_load));

        // The empty view is added over the content and starts hidden. setEmptyView lets the list
        // show it while storyList is empty.
        NoDataView noDataView = new NoDataView(mActivity);
        noDataView.setHintText(isHomepageIn ? "暂时没有项目故事" : "还没有发布过项目故事");
        noDataView.setButtonVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        addContentView(noDataView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(noDataView);

        adapter = new CommonAdapter<StoryEntity>(mActivity, R.layout.item_fragment_open_creation_story_list, storyList) {
            @Override
            protected void convert(ViewHolder viewHolder, final StoryEntity item, int position) {
                // Tapping the avatar or the name opens the author's homepage, keyed by user code.
                View.OnClickListener toHomePage = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                        intent.putExtra("user_code", item.getUserCode());
                        startActivity(intent);
                    }
                };
                ImageView userImg = viewHolder.getView(R.id.iv_user_icon);
                userImg.setOnClickListener(toHomePage);
                viewHolder.getView(R.id.tv_user_name).setOnClickListener(toHomePage);
                ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, item.getUserImg(), userImg);
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());

                final TextView storyContent = viewHolder.getView(R.id.tv_story_content);
                final TextView tvStoryAllContent = viewHolder.getView(R.id.tv_story_all_content);
                // Null or empty content is shown as an empty string; any other content is trimmed.
                storyContent.setText(StringUtils.isEmpty(item.getContent()) ? "" : item.getContent().trim());
                // 达到3行显示“全文”，行数在排版后才知道
                storyContent.post(new Runnable() {
                    @Override
                    public void run() {
                        // If the text has no layout yet, the full-text label's visibility is left
                        // unchanged.
                        Layout l = storyContent.getLayout();
                        if (l != null) {
                            tvStoryAllContent.setVisibility(l.getLineCount() >= 3 ? View.VISIBLE : View.GONE);
                        }
                    }
                });

                // 图片列表
                MultiImageView multiImageView = viewHolder.getView(R.id.miv_multi_imageview);
                List<PicAttachmentEntity> imagesList = item.getImgList();
                // Only the attachment URLs are passed to MultiImageView. A null or empty list
                // hides the view, so a recycled row does not keep showing old images.
                if (imagesList != null && imagesList.size() > 0) {
                    List<String> imList = new ArrayList<>();
                    for (PicAttachmentEntity p : imagesList) {
                        imList.add(p.getAttachUrl());
                    }
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(imList, MultiImageView.MAX_WIDTH);
                } else {
                    multiImageView.setVisibility(View.GONE);
                }

                // Each count is concatenated with "" to turn it into text; for example, a share
                // count of 0 shows as "0".
                viewHolder.setText(R.id.tv_share_count, "" + item.getShareCount());
                viewHolder.setText(R.id.tv_lick_count, "" + item.getLikeCount());
                viewHolder.setText(R.id.tv_comment_count, "" + item.getCommentCount());
                TextView tvStoryOfProject = viewHolder.getView(R.id.tv_stoty_of_project);
                // A missing project name leaves just the prefix. Tapping the label opens
                // ProjectDetailsActivity with the project code.
                tvStoryOfProject.setText("相关项目:" + (item.getProjectName() == null ? "" : item.getProjectName()));
                tvStoryOfProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mActivity, ProjectDetailsActivity.class);
                        intent.putExtra(ProjectDetailsActivity.PRJECT_DETAIL_CODE, item.getProjectCode());
                        startActivity(intent);
                    }
                });
            }
        };
        listView.setAdapter(adapter);

        registerReceiver(receiver, new IntentFilter(ACTION_REFRESH_PUBLISH_LIST));
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down re-enables both directions before reloading, because reaching the last
                // page earlier may have switched pull-up off.
                listView.setMode(PullToRefreshBase.Mode.BOTH);
                getListData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getListData(true);
            }
        });

        // Rows are looked up through the adapter view, which accounts for the pull header.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions that are not StoryEntity rows are ignored.
                Object item = parent.getItemAtPosition(position);
                if (item instanceof StoryEntity) {
                    Intent intent = new Intent(mActivity, StoryDetailsActivity.class);
                    intent.putExtra(StoryDetailsActivity.STORY_DETAIL_CODE, ((StoryEntity) item).getCode());
                    startActivity(intent);
                }
            }
        });

        if (!isHomepageIn) {
            // The long-click listener is set on the inner ListView, and the row is again read
            // through getItemAtPosition. Returning true consumes the press, so no item click
            // follows it.
            listView.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    final Object item = parent.getItemAtPosition(position);
                    if (!(item instanceof StoryEntity)) {
                        return false;
                    }
                    new EmccAlertDialog(mActivity).builder().setMsg("确定删除这条项目故事吗？")
                            .setPositiveButton("确认", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The story is deleted only after the user confirms; the
                                    // cancel button does nothing.
                                    deleteStory((StoryEntity) item);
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
        getListData(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rightlayout:
                if (!isHomepageIn) {
                    Intent intent = new Intent(mActivity, PublishStoryActivity.class);
                    intent.putExtra("select_role", selectRole);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * 获取项目故事；isMore 为 false 时从第一页重新加载
     */
    private void getListData(final boolean isMore) {
        progressDialog.show();
        // For example, the first load requests page 1 and sets pageNum to 2. A pull-up then
        // requests page 2 and sets pageNum to 3. A pull-down requests page 1 again and resets
        // pageNum to 2.
        final int requestPage = isMore ? pageNum : 1;
        Map<String, String> params = new HashMap<>();
        params.put("pageNum", requestPage + "");
        params.put("pageSize", pageSize + "");
        params.put("pubRole", selectRole + "");
        // Homepage mode queries the viewed user and enterprise. Otherwise the request uses the
        // login user and the current enterprise.
        if (isHomepageIn) {
            params.put("userCode", homepageUserCode == null ? "" : homepageUserCode);
            params.put("enterpriseCode", homepageEnterpriseCode == null ? "" : homepageEnterpriseCode);
        } else {
            params.put("userCode", mApplication.getLoginUser().getCode());
            params.put("enterpriseCode", mApplication.getEnterprise().getId());
        }
        getDataForEntity("http://www.server.example/changedig/project/story/shareList", params, new CallBack<StoryData>() {
            @Override
            public void onSuccess(StoryData data) {
                // listLoadFinish runs first, so the spinner and the refresh state end even when
                // the response has no page.
                listLoadFinish();
                // pageNum only moves on after a page has arrived, so a failed load-more asks again.
                pageNum = requestPage + 1;
                // A missing page or result list is treated as an empty page. On a reload this
                // clears the list, and it always counts as the last page.
                List<StoryEntity> list = data.getPage() == null ? null : data.getPage().getResults();
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (!isMore) {
                    storyList.clear();
                }
                storyList.addAll(list);
                // With pageSize 10, a reply of 7 items ends paging. A reply of exactly 10 keeps
                // pull-up on, so a following empty page shows the last-page toast.
                if (list.size() < pageSize) {
                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    if (isMore) {
                        showShortToast("最后一页");
                    }
                } else {
                    listView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                listLoadFinish();
                // Only errorType 4099 shows the message; any other failure ends the load without a
                // toast.
                if (errorType == 4099) {
                    showShortToast(errorMsg);
                }
            }
        });
    }

    /**
     * 删除自己的项目故事，成功后重新加载
     */
    private void deleteStory(StoryEntity story) {
        // The request sends the story code and the login user's code. On success the list reloads
        // from page 1, and that reload's callback closes the dialog.
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("code", story.getCode());
        params.put("userCode", mApplication.getLoginUser().getCode());
        postDataForEntity("http://www.server.example/changedig/project/story/delStory", params, new CallBack<MessagesEntity>() {
            @Override
            public void onSuccess(MessagesEntity data) {
                showShortToast("删除成功");
                getListData(false);
            }

            @Override
            public void onFailure(Exception e, String errorMsg, int errorType) {
                listLoadFinish();
                // An empty error message falls back to the generic delete-failure string.
                showShortToast(StringUtils.isEmpty(errorMsg) ? getString(R.string.delete_failure) : errorMsg);
            }
        });
    }

    private void listLoadFinish() {
        // Every request calls this on finishing. It ends the pull animation and hides the dialog
        // only if it is showing.
        listView.onRefreshComplete();
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    /**
     * Each matching broadcast reloads from page 1. That reload also resets the pull mode from the
     * size of the returned page.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_REFRESH_PUBLISH_LIST.equals(intent.getAction())) {
                getListData(false);
            }
        }
    };
}
