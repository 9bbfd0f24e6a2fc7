/*
 * Shows a paged list of comments for one related item in a pull-to-refresh list that pulls only
 * from the end. It also applies like and comment results reported back by a CommentPresenter. The
 * host must call setTextBox and setCommentListSrc before initData and setListener run, because
 * those methods use the input views and the related code and type. getListData fetches one page
 * and either appends it to mCommentList or replaces the list with it. Presenter callbacks edit the
 * same list by position and then notify the CommentAdapter.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseFragment;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentListData;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.OnClickAddCommentListener;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类名称：评论列表
 */
public class CommentListFragment extends BaseFragment implements ICommentViewUpdateListener,OnClickAddCommentListener {

    private static String TAG = CommentListFragment.class.getSimpleName();

    @BindView(R.id.id_stickynavlayout_innerscrollview)
    PullToRefreshListView listView;

    /**
     * Handed to the adapter in initData; every change below is made in place and followed by
     * notifyDataSetChanged.
     */
    List<CommentEntity> mCommentList = new ArrayList<>();

    CommentAdapter mAdapter;

    /**
     * Also the last-page test: a page that returns fewer than 10 results is taken as the final
     * one.
     */
    private static int pageSize = 10; //每页显示条数
    /**
     * Next page to ask for when loading more; a reload from page 1 resets it to 2.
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
     * The views belong to the host screen; setListener calls methods on cancelTv and
     * mEditTextBody, so they must be set before it runs or it throws NullPointerException.
     */
    public void setTextBox(LinearLayout mEditTextBody, EditText mEditText, TextView sendTv,TextView cancelTv) {
        this.mEditTextBody = mEditTextBody;
        this.mEditText = mEditText;
        this.sendTv = sendTv;
        this.cancelTv = cancelTv;
    }
    /**
     * Both values go into every list request as relatedCode and relatedType.
     */
    public void setCommentListSrc(String detailCode , int relatedType){
        mRelatedCode = detailCode;
        mRelatedType = relatedType;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored here so the (Activity) casts in initData and the toast and keyboard calls have a
        // context.
        mContext = activity;
    }

    @Override
    protected View loadContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comment_list, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }
        @Override
    protected void initViews(View view) {
        // Only pulling up from the bottom fires onRefresh, which is why that listener loads the
        // next page instead of reloading.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }


    @Override
    protected void initData() {
        mAdapter = new CommentAdapter((Activity)mContext);
        mPresenter = new CommentPresenter(this,mContext);
        // The control drives the host's input box, and the adapter gets both the control and the
        // presenter so row actions can open that box and send requests.
        mPublicCommentContral = new PublicCommentContral(mContext,mEditTextBody,mEditText,sendTv);
        mAdapter.setContralAndPresenter(mPublicCommentContral,mPresenter);
        mAdapter.setComments(mCommentList);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // true means append the next page rather than reload.
                getListData(true);
            }
        });


        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides the box and keyboard only when the box is showing; a tap while it is
                // already gone does nothing.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
                }
            }
        });
        // While the input box is open, the first touch on the list closes it and returns true, so
        // the list does not also scroll or click. Otherwise false leaves the touch to the list.
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mContext, mEditTextBody);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void setMoreAction() {
        // Loads page 1 and replaces whatever the list holds.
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
        // Example: after pages 1 and 2 have loaded, pageNum is 3, so a pull asks for page 3; a
        // reload asks for page 1 and then sets pageNum to 2.
        final int requestPage = isMore ? pageNum : 1;
        params.put("pageNum", requestPage+"");

        getDataForEntity(url, params, new CallBack<CommentListData>() {
            @Override
            public void onSuccess(CommentListData data) {
                // Set from requestPage rather than incremented, so a reload also resets paging.
                pageNum = requestPage + 1;
                ArrayList<CommentEntity> comments = (ArrayList<CommentEntity>)data.getPage().getResults();
                if (isMore) {
                    // The toast is the only effect of a short page; the pull mode stays on, so
                    // later pulls still send requests.
                    if (comments.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mCommentList.addAll(comments);
                } else {
                    mCommentList.clear();
                    mCommentList.addAll(comments);
                }
                listView.onRefreshComplete();
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String errMsg, int errorType) {
                // On failure pageNum is unchanged, so the next pull asks for the same page again;
                // only the pull indicator is stopped.
                listView.onRefreshComplete();
            }
        });

    }
    @Override
    public void update2DeleteComment() {
        showShortToast("删除成功");
        // Refetches from page 1 instead of removing a single row, so positions held elsewhere are
        // rebuilt from the server list.
        getListData(false);
    }

    @Override
    public void update2AddLike(int commentPosition) {
        // commentPosition indexes mCommentList directly; the like count is bumped locally without
        // asking the server for the list again.
        mCommentList.get(commentPosition).setLikeState(1);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount()+1);
        ToastUtils.showToast(mContext,"点赞成功");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        mCommentList.get(commentPosition).setLikeState(0);
        // Reverses update2AddLike: the state goes to 0 and the local count drops by one.
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount()-1);
        ToastUtils.showToast(mContext,"点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void update2AddComment( int type,CommentEntity entity ,int commentPositon) {
        if (entity == null) {
            ToastUtils.showToast(mContext,"评论失败");
        } else {
            // Types 1 and 2 both append the new reply to the comment at that position and add one
            // to its reply count. Type 0 reloads page 1. A type 1 or 2 with a negative position
            // changes nothing but still reaches notifyDataSetChanged.
            if (1 == type && commentPositon >= 0){//第一条层主评论
                ToastUtils.showToast(mContext,"第一条层主评论成功");
                mCommentList.get(commentPositon).getReplyList().add(entity);
                mCommentList.get(commentPositon).setReplyCount(mCommentList.get(commentPositon).getReplyCount()+1);
            } else if (2 == type && commentPositon >= 0){
                ToastUtils.showToast(mContext,"层主评论成功");
                mCommentList.get(commentPositon).getReplyList().add(entity);
                mCommentList.get(commentPositon).setReplyCount(mCommentList.get(commentPositon).getReplyCount()+1);
            }else if (0 == type){//重新获取楼主评论列表
                ToastUtils.showToast(mContext,"楼主评论成功");
                getListData(false);
            }
            // Runs for every non-null entity, including type 0, where it runs before the reload
            // has returned.
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update2AddComment(CommentEntity mEntity) {

    }


    @Override
    public void onAddCommentClick(String detailCode, int detailRelatedType) {
        if (mPublicCommentContral != null){
            CommentEntity commentItem = new CommentEntity();
            commentItem.setRelatedCode(detailCode);
            commentItem.setRelatedtype(detailRelatedType);
            mPublicCommentContral.editTextBodyVisible(View.VISIBLE,mPresenter,0,commentItem,0,-1);
        }
    }
}
