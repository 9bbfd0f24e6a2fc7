/*
 * Shows the same paged comment list in a RecyclerView inside a SwipeToLoadLayout that has refresh
 * off and load-more on. An empty-state view takes its place when no comments are loaded. When a
 * scroll stops at the bottom, the layout is set to loading more, which reaches onLoadMore and
 * loads the next page. setFragmentExtraAction makes the first load, and a page shorter than
 * pageSize turns load-more off. Presenter callbacks edit mCommentList by position, as in the list
 * version, and the host must call setTextBox and setCommentListSrc before initData and setListener
 * run.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentListData;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentRecyclerAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类名称：评论列表
 */
public class CommentListFragment2 extends BaseFragment implements ICommentViewUpdateListener,OnClickAddCommentListener,
        OnLoadMoreListener {

    private static String TAG = CommentListFragment2.class.getSimpleName();

    @BindView(R.id.swipe_target)
    RecyclerView recyclerView;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Handed to the adapter in initData; edited in place and then followed by
     * notifyDataSetChanged.
     */
    List<CommentEntity> mCommentList = new ArrayList<>();

    CommentRecyclerAdapter mAdapter;

    /**
     * Also the last-page threshold: fewer than 10 results disables load-more.
     */
    private static int pageSize = 10; //每页显示条数
    /**
     * Next page for onLoadMore; each successful response sets it to the page it asked for plus
     * one.
     */
    private int pageNum = 1; //页码

    private LinearLayout mEditTextBody;
    private EditText mEditText;
    private TextView sendTv, cancelTv;
    private CommentPresenter mPresenter;
    private String mRelatedCode;

    private int mRelatedType;
    private PublicCommentContral mPublicCommentContral;

    /**
     * setListener calls methods on cancelTv and mEditTextBody, so these views must be set before
     * it runs or it throws NullPointerException.
     */
    public void setTextBox(LinearLayout mEditTextBody, EditText mEditText, TextView sendTv,TextView cancelTv) {
        this.mEditTextBody = mEditTextBody;
        this.mEditText = mEditText;
        this.sendTv = sendTv;
        this.cancelTv = cancelTv;
    }
    public void setCommentListSrc(String detailCode , int relatedType){
        mRelatedCode = detailCode;
        mRelatedType = relatedType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_project_detail_recycler2, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    protected void initViews(View view) {
        // The empty view is built to fill rlEmpty and its inner block is made visible. rlEmpty
        // itself stays hidden until a load leaves the list empty.
        View emptyView = View.inflate(mContext, R.layout.view_empty_comment_list, null);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emptyView.setLayoutParams(params);
        emptyView.findViewById(R.id.ll_comment_empty).setVisibility(View.VISIBLE);
        rlEmpty.setVisibility(View.GONE);
        rlEmpty.addView(emptyView);
    }


    @Override
    protected void initData() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        // With refresh off, load-more is the only gesture the layout responds to.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Direction 1 checks downward scrolling, so this fires only when the list has
                // stopped and cannot move further down. Setting loading-more to true is how
                // scrolling leads to onLoadMore.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !ViewCompat.canScrollVertically(recyclerView, 1)) {
                    // 到达最底端
                    swipeToLoadLayout.setLoadingMore(true);
                }
            }
        });

        mAdapter = new CommentRecyclerAdapter((Activity)mContext);
        mPresenter = new CommentPresenter(this,mContext);
        // The control works on the host's input views; the adapter gets both the control and the
        // presenter so row actions can open the box and send requests.
        mPublicCommentContral = new PublicCommentContral(mContext,mEditTextBody,mEditText,sendTv);
        mAdapter.setContralAndPresenter(mPublicCommentContral,mPresenter);
        mAdapter.setComments(mCommentList);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
                }
            }
        });

        // 拦截点击，避免点击穿透到下层视图
        mEditTextBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected void setMoreAction() {
    }

    @Override
    public void setFragmentExtraAction() {
        // First load of page 1; setMoreAction is left empty here, so this is the only place the
        // initial list is requested.
        getListData(false);
    }


    /**
     * isMore true appends the page at pageNum; false asks for page 1 and replaces the list.
     * pageNum always points at the next page to ask for.
     */
    private void getListData(final boolean isMore) {
        String url = "http://www.host.example/changedig/comment/commentList";
        HashMap<String, String> params = new HashMap<>();
        params.put("userCode", BaseApplication.getBaseApplication().getLoginUser().getCode());
        params.put("relatedCode", mRelatedCode);
        params.put("relatedType", mRelatedType+"");
        params.put("pageSize", pageSize+"");
        // Example: after pages 1 and 2, pageNum is 3, so load-more asks for page 3; a reload asks
        // for page 1 and sets pageNum to 2.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", requestPage+"");

        getDataForEntity(url, params, new CallBack<CommentListData>() {
            @Override
            public void onSuccess(CommentListData data) {
                pageNum = requestPage + 1;
                List<CommentEntity> comments = data.getPage().getResults();

                // Example: a page of 7 results with pageSize 10 stops the spinner and disables
                // load-more. This class has no call that enables it again, including after a
                // reload from page 1.
                if (comments != null && comments.size() < pageSize) {
                    swipeToLoadLayout.setLoadingMore(false);
                    swipeToLoadLayout.setLoadMoreEnabled(false);
                }
                if (isMore) {
                    if (comments.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mCommentList.addAll(comments);
                } else {
                    mCommentList.clear();
                    mCommentList.addAll(comments);
                }
                // The empty view and the list swap places: a first load that returns nothing shows
                // rlEmpty and hides the swipe layout, and any later non-empty load swaps them
                // back.
                if (mCommentList.size()>0){
                    rlEmpty.setVisibility(View.GONE);
                    swipeToLoadLayout.setVisibility(View.VISIBLE);
                }else{
                    rlEmpty.setVisibility(View.VISIBLE);
                    swipeToLoadLayout.setVisibility(View.GONE);
                }
                // Stops the load-more spinner on every success, whether or not load-more was
                // disabled above.
                swipeToLoadLayout.setLoadingMore(false);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String errMsg, int errorType) {
                // pageNum is unchanged on failure, so the next load-more asks for the same page
                // again.
                swipeToLoadLayout.setLoadingMore(false);
            }
        });

    }
    @Override
    public void update2DeleteComment() {
        showShortToast("删除成功");
        // Reloads from page 1 instead of removing one row, so the list and paging come back from
        // the server.
        getListData(false);
    }

    @Override
    public void update2AddLike(int commentPosition) {
        // commentPosition indexes mCommentList directly; the count is raised locally with no new
        // request.
        mCommentList.get(commentPosition).setLikeState(1);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount()+1);
        ToastUtils.showToast(mContext,"点赞成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        // Undoes update2AddLike: the state goes to 0 and the local count drops by one.
        mCommentList.get(commentPosition).setLikeState(0);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount()-1);
        ToastUtils.showToast(mContext,"点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment( int type,CommentEntity entity ,int commentPositon) {
        if (entity == null) {
            ToastUtils.showToast(mContext,"评论失败");
        } else {
            // Types 1 and 2 append the reply under the comment at that position and bump its reply
            // count, while type 0 reloads page 1. A negative position with type 1 or 2 shows no
            // toast but still notifies the adapter.
            if (1 == type && commentPositon >= 0){//第一条层主评论
                ToastUtils.showToast(mContext,"评论成功");
                mCommentList.get(commentPositon).getReplyList().add(entity);
                mCommentList.get(commentPositon).setReplyCount(mCommentList.get(commentPositon).getReplyCount()+1);
            } else if (2 == type && commentPositon >= 0){
                ToastUtils.showToast(mContext,"评论成功");
                mCommentList.get(commentPositon).getReplyList().add(entity);
                mCommentList.get(commentPositon).setReplyCount(mCommentList.get(commentPositon).getReplyCount()+1);
            }else if (0 == type){//重新获取楼主评论列表
                ToastUtils.showToast(mContext,"评论成功");
                getListData(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2AddComment(CommentEntity mEntity) {

    }


    @Override
    public void onAddCommentClick(String detailCode, int detailRelatedType) {
        // Does nothing until initData has created the control. The entity carries only the related
        // code and type and is passed with 0 and -1 as the fourth and last arguments.
        if (mPublicCommentContral != null){
            CommentEntity commentItem = new CommentEntity();
            commentItem.setRelatedCode(detailCode);
            commentItem.setRelatedtype(detailRelatedType);
            mPublicCommentContral.editTextBodyVisible(View.VISIBLE,mPresenter,0,commentItem,0,-1);
        }
    }

    @Override
    public void onLoadMore() {
        // Called by the swipe layout once it enters loading-more, including when the scroll
        // listener sets it at the bottom; it requests page pageNum and appends.
        getListData(true);
    }
}
