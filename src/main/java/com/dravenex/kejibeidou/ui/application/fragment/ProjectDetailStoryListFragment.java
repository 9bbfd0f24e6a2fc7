/*
 * Shows the stories attached to one project in a pull-to-refresh list, loading pages of ten by
 * page number from a server endpoint. The project code comes from the arguments set by
 * newInstance. initViews builds a progress dialog and allows only pull-up at first, and initData
 * attaches the adapter over datas. Pull-down resets pageNum to 1 and replaces the rows, and
 * pull-up appends the next page. setMoreAction and setFragmentExtraAction fetch the current
 * pageNum and replace the rows. Each parsed response advances pageNum and sets which pull
 * directions remain, and listLoadFinish ends the refresh and dismisses the dialog.
 */
package com.dravenex.kejibeidou.ui.application.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.OpenCreationStoryData;
import com.dravenex.kejibeidou.entity.OpenCreationStoryEntity;
import com.dravenex.kejibeidou.entity.PicAttachmentEntity;
import com.dravenex.kejibeidou.ui.application.ProjectDetailsActivity;
import com.dravenex.kejibeidou.ui.application.StoryDetailsActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.view.MultiImageView;
import com.dravenex.kejibeidou.view.ScrollPullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 项目故事列表
 */
public class ProjectDetailStoryListFragment extends BaseFragment {

    /**
     * Bundle key shared by newInstance and initPreViewAction for the project code.
     */
    private static final String PROJECT_CODE = "project_code";
    private static String TAG = ProjectDetailStoryListFragment.class.getSimpleName();

    private String projectCode;

    private String pageSize = "10";
    /**
     * Next page to request, starting at 1. parseData adds one after each parsed response, and
     * pull-down sets it back to 1; e.g. the first load asks for page 1 and leaves 2, then a
     * pull-up asks for 2 and leaves 3.
     */
    private int pageNum = 1;

    /**
     * Shown at the start of getData. listLoadFinish dismisses it and sets it to null, and nothing
     * here creates it again, so later requests run without a dialog.
     */
    private Dialog progressDialog;

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    ScrollPullToRefreshListView lvStory;

    private CommonAdapter adapter;

    /**
     * Rows shown by the adapter; the item click listener reads them by position.
     */
    List<OpenCreationStoryEntity> datas = new ArrayList<>();

    public static ProjectDetailStoryListFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString(PROJECT_CODE, code);
        ProjectDetailStoryListFragment f = new ProjectDetailStoryListFragment();
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        projectCode = getArguments().getString(PROJECT_CODE);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_detail_list, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void initViews(View view) {
        progressDialog = getProgressDialog("", getString(R.string.str_load));
        // Starts with pull-up only; parseData later widens this to both directions or narrows it
        // to pull-down.
        lvStory.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    protected void initData() {
        adapter = new CommonAdapter<OpenCreationStoryEntity>(mContext, R.layout.item_fragment_open_creation_story_list, datas) {

            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationStoryEntity item, int position) {
                //头像
                ImageView userImg = viewHolder.getView(R.id.iv_user_icon);
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                viewHolder.setText(R.id.tv_story_content, item.getContent());
                TextView tvShareCount = viewHolder.getView(R.id.tv_share_count);
                TextView tvLickCount = viewHolder.getView(R.id.tv_lick_count);
                TextView tvCommentCount = viewHolder.getView(R.id.tv_comment_count);
                TextView tvStotyOfProject = viewHolder.getView(R.id.tv_stoty_of_project);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);

                // Attachment URLs are gathered into a list for MultiImageView. Rows without images
                // hide it, which also resets a recycled row that showed images before.
                List<PicAttachmentEntity> imagesList = item.getImgList();
                if (imagesList != null && imagesList.size() > 0) {
                    List<String> imList = new ArrayList<>();
                    for (PicAttachmentEntity p : imagesList) {
                        imList.add(p.getAttachUrl());
                    }
                    MultiImageView multiImageView = viewHolder.getView(R.id.miv_multi_imageview);
                    multiImageView.setVisibility(View.VISIBLE);
                    multiImageView.setList(imList, MultiImageView.MAX_WIDTH);
                } else {
                    viewHolder.getView(R.id.miv_multi_imageview).setVisibility(View.GONE);
                }

                // Each count is joined with an empty string to make text, since setText with a
                // bare int would treat it as a resource id.
                tvShareCount.setText(item.getShareCount() + "");
                tvLickCount.setText(item.getLikeCount() + "");
                tvCommentCount.setText(item.getCommentCount() + "");
                tvStotyOfProject.setText("相关项目:" + item.getProjectName());
                //跳转相关项目
                tvStotyOfProject.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ProjectDetailsActivity.class);
                        intent.putExtra("project_detail_code", item.getProjectCode());
                        startActivity(intent);
                    }
                });
            }
        };
        lvStory.setAdapter(adapter);
    }

    @Override
    public void setMoreAction() {
        // Both hooks fetch with isMore false, so the response replaces the rows; pageNum is used
        // as it stands, not reset.
        getData(false);
    }

    @Override
    public void setFragmentExtraAction() {
        getData(false);
    }

    @Override
    protected void setListener() {
        lvStory.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Resets paging so pull-down reloads page 1 and replaces the list.
                pageNum = 1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getData(true);
            }
        });
        lvStory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, StoryDetailsActivity.class);
                intent.putExtra("story_detail_code", datas.get(position).getCode());
                startActivity(intent);
            }
        });
    }

    protected void getData(final boolean isMore) {
        // Skipped once listLoadFinish has cleared the dialog.
        if (progressDialog != null) {
            progressDialog.show();
        }
        String url = "http://www.app-host.example/changedig/project/story/storyList";
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize);
        map.put("pageNum", pageNum + "");
        map.put("projectCode", projectCode);
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        getDataForEntity(url, map, new CallBack<OpenCreationStoryData>() {
            @Override
            public void onSuccess(OpenCreationStoryData data) {
                // Only a page with a results list is parsed; otherwise the server's msg is shown
                // as a toast. The refresh is finished in both cases.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore);
                } else {
                    showShortToast(data.getMsg());
                }
                listLoadFinish();
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                listLoadFinish();
                // Only failures with errorType 4099 show their message; other failures end
                // silently after the refresh finishes.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    private void parseData(OpenCreationStoryData data, boolean isMore) {
        // Advances on every parsed response, including an empty one.
        pageNum++;
        List<OpenCreationStoryEntity> list = data.getPage().getResults();
        // An empty page turns pull-up off and leaves only pull-down, and the last-page toast
        // appears only when rows already exist. A non-empty page allows both directions.
        if (list.size() == 0) {
            lvStory.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            if (datas.size() > 0) {
                showShortToast(getString(R.string.str_finally_page));
            }
        } else {
            lvStory.setMode(PullToRefreshBase.Mode.BOTH);
        }
        // A refresh (isMore false) replaces the rows, while a pull-up appends them.
        if (!isMore) {
            datas.clear();
        }
        datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    private void listLoadFinish() {
        // Stops the list's refresh animation; the dialog is dismissed only while it is showing,
        // and is then dropped.
        lvStory.onRefreshComplete();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
