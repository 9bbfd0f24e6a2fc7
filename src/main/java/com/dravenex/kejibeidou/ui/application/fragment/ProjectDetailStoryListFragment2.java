/*
 * Shows one project's stories in a paged vertical list that loads more pages as the user reaches
 * the bottom. newInstance stores the project code in the arguments, initPreViewAction reads it
 * back, and setFragmentExtraAction makes the first request for page 1. getData sends the page
 * size, page number, project code and login user code. parseData then replaces or extends datas,
 * records the next page in pageNum and switches between the list and the empty view. Scrolling to
 * the end, or the layout's own load-more gesture, ends in onLoadMore, which requests the page held
 * in pageNum.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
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
import com.dravenex.kejibeidou.view.NoDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectDetailStoryListFragment2 extends BaseFragment implements OnLoadMoreListener {

    private static String TAG = ProjectDetailStoryListFragment2.class.getSimpleName();
    /**
     * Arguments key shared by newInstance, which writes the project code, and initPreViewAction,
     * which reads it.
     */
    private static final String PROJECT_CODE = "project_code";

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Project code sent with every list request; it stays null until initPreViewAction has read
     * the arguments.
     */
    private String projectCode;

    private CommonAdapter<OpenCreationStoryEntity> adapter;
    /**
     * Stories currently on screen, in server order; the adapter is built over this list and the
     * row click handler reads story codes from it by position.
     */
    List<OpenCreationStoryEntity> datas = new ArrayList<>();
    /**
     * Rows asked for per page, and also the threshold for the last page: a reply with fewer rows
     * than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * The next page to request. It starts at 1, a fresh load asks for page 1, and it is set to the
     * page after each page parsed.
     */
    private int pageNum = 1;

    /**
     * Creates the fragment with the project code in its arguments; any other way of constructing
     * it leaves nothing for initPreViewAction to read.
     */
    public static ProjectDetailStoryListFragment2 newInstance(String code) {
        Bundle args = new Bundle();
        args.putString(PROJECT_CODE, code);
        ProjectDetailStoryListFragment2 fragment = new ProjectDetailStoryListFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the attaching activity as the context used for views, the adapter and intents.
        mContext = activity;
    }

    @Override
    protected void initPreViewAction() {
        // Reads the arguments without a null check, so the fragment must have been created through
        // newInstance.
        Bundle bundle = getArguments();
        projectCode = bundle.getString(PROJECT_CODE);
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_detail_recycler2, null);
        // Binds the fields annotated with BindView from the inflated view; initViews and initData
        // rely on them afterwards.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initViews(View view) {
        // Builds the empty-state view with its button hidden and a fixed hint, places it in
        // rlEmpty and keeps it hidden until parseData finds no rows.
        NoDataView view1 = new NoDataView(mContext);
        view1.setButtonVisibility(View.INVISIBLE);
        view1.setHintText("暂无项目故事");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        view1.setLayoutParams(layoutParams);
        rlEmpty.addView(view1);
        rlEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);

        // Pull-down refresh is off, so after the first load only load-more drives requests.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Acts only once scrolling has come to rest; direction 1 asks whether the list can
                // still move downward, so false means the last row is in view and the layout is
                // switched into its loading-more state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (!ViewCompat.canScrollVertically(recyclerView, 1)) {
                        swipeToLoadLayout.setLoadingMore(true);
                    }
                }
            }
        });
        // Binds each story row: author, time, text, avatar, image grid, the three counts and a
        // link to the related project.
        adapter = new CommonAdapter<OpenCreationStoryEntity>(mContext, R.layout.item_fragment_open_creation_story_list, datas) {

            @Override
            protected void convert(ViewHolder viewHolder, final OpenCreationStoryEntity item, final int position) {
                // Tapping the row opens the story whose code belongs to the entry at this position
                // in datas.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, StoryDetailsActivity.class);
                        intent.putExtra("story_detail_code", datas.get(position).getCode());
                        startActivity(intent);
                    }
                });
                final ImageView userImg = viewHolder.getView(R.id.iv_user_icon);
                viewHolder.setText(R.id.tv_user_name, item.getUserName());
                viewHolder.setText(R.id.tv_publish_time, item.getTimeFormat());
                viewHolder.setText(R.id.tv_story_content, item.getContent());
                TextView tvShareCount = viewHolder.getView(R.id.tv_share_count);
                TextView tvLickCount = viewHolder.getView(R.id.tv_lick_count);
                TextView tvCommentCount = viewHolder.getView(R.id.tv_comment_count);
                TextView tvStotyOfProject = viewHolder.getView(R.id.tv_stoty_of_project);
                ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), userImg);
                List<PicAttachmentEntity> imagesList = item.getImgList();
                // The image view is shown when the item has images and hidden otherwise, since a
                // recycled row would keep showing the previous item's images.
                if (imagesList != null && imagesList.size() > 0) {
                    // MultiImageView takes plain URL strings, so the attachments are reduced to
                    // their URLs first.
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
                // The counts are turned into strings because TextView.setText with an int would
                // treat the number as a string resource id.
                tvShareCount.setText(item.getShareCount() + "");
                tvLickCount.setText(item.getLikeCount() + "");
                tvCommentCount.setText(item.getCommentCount() + "");
                tvStotyOfProject.setText("相关项目:" + item.getProjectName());
                // Tapping the project label opens that project's detail screen, using the project
                // code carried by the story.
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
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setMoreAction() {
    }

    @Override
    public void setFragmentExtraAction() {
        // First load: requests page 1 and replaces whatever datas holds.
        getData(false);
    }

    /**
     * Requests one page of stories: isMore picks the page kept in pageNum, otherwise page 1. For
     * example, after pages 1 and 2 have been parsed pageNum is 3, so load-more asks for page 3
     * while a fresh load asks for page 1 again.
     */
    protected void getData(final boolean isMore) {
        // requestPage is captured here and passed on to parseData, so pageNum only changes once a
        // reply has been parsed.
        final int requestPage = isMore ? pageNum : 1;
        String url = "http://api.example/changedig/project/story/storyList";
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("pageNum", requestPage + "");
        map.put("projectCode", projectCode);
        // Requires a logged-in user, since the user code is read from it directly.
        map.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());

        getDataForEntity(url, map, new CallBack<OpenCreationStoryData>() {
            @Override
            public void onSuccess(OpenCreationStoryData data) {
                // A reply without a page or a result list leaves the rows untouched and shows the
                // server message instead.
                if (data.getPage() != null && data.getPage().getResults() != null) {
                    parseData(data, isMore, requestPage);
                } else {
                    showShortToast(data.getMsg());
                }
                // The load-more indicator is stopped in both branches, so the footer does not keep
                // spinning after a reply.
                swipeToLoadLayout.setLoadingMore(false);
            }

            @Override
            public void onFailure(Exception e, String message, int errorType) {
                swipeToLoadLayout.setLoadingMore(false);
                // Only errors of type 4099 are shown to the user; other failures just end the
                // load-more state.
                if (errorType == 4099) {
                    showShortToast(message);
                }
            }
        });
    }

    /**
     * Applies one parsed page: detects the last page, advances pageNum, replaces or extends datas
     * and chooses between the list and the empty view.
     */
    private void parseData(OpenCreationStoryData data, boolean isMore, int requestPage) {
        List<OpenCreationStoryEntity> list = data.getPage().getResults();
        // A short page ends paging: with 10 rows per page, a reply of 7 rows turns load-more off.
        // The end-of-list toast appears only for a page after the first when rows are already
        // shown, so a first page of 7 rows turns load-more off without a toast.
        if (list.size() < pageSize) {
            swipeToLoadLayout.setLoadMoreEnabled(false);
            if (requestPage > 1 && datas.size() > 0)
                showShortToast(getString(R.string.str_finally_page));
        }
        // pageNum is advanced even on the last page. A fresh load requests page 1.
        pageNum = requestPage + 1;
        // A fresh load drops the earlier rows so that page 1 is not appended after them.
        if (!isMore)
            datas.clear();
        datas.addAll(list);
        // Visibility follows the total row count, not the size of this page, so an empty follow-up
        // page keeps the list on screen.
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
        // Called by SwipeToLoadLayout for its load-more gesture; asks for the page held in
        // pageNum.
        getData(true);
    }
}
