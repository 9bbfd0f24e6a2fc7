/*
 * Shows the comment list for one related object, set through setCommentListSrc, and handles new
 * comments, replies and likes on it. initViews looks up the views. initData registers a broadcast
 * receiver and wires a CommentPresenter and a PublicCommentContral into the CommentAdapter.
 * setMoreAction loads the first page through getListData. Presenter results come back through the
 * ICommentViewUpdateListener callbacks, which edit mCommentList in place and redraw the adapter.
 * When CommentListDetailActivity sends BROADCAST_ACTION, the receiver copies like and reply values
 * from that activity's static fields into the matching row.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentListData;
import com.dravenex.kejibeidou.ui.application.comment.adapter.CommentAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 评论的点赞、评论回复、删除 评论、
 */
public class CommentActionActivity extends BaseWithTitleActivity implements ICommentViewUpdateListener {
    private static String TAG = CommentActionActivity.class.getSimpleName();
    /**
     * Action shared with CommentListDetailActivity, which sends it when the user leaves that
     * screen so this list can pick up the changes made there.
     */
    public static String BROADCAST_ACTION = "CommentActionActivity_refresh";

    public static int REQUEST_CODE_COMMENT_DETAIL = 0x01;

    /**
     * 评论关联对象编码
     */
    private String mRelatedCode;
    /**
     * 评论对象类型
     */
    private int mRelatedType;

    TextView tvCommentCount;
    ImageView ivAddComment;

    private CommentPresenter mPresenter;
    private PublicCommentContral mPublicCommentContral;

    /**
     * 底部弹出评论框相关
     */
    private EditText mEditText;
    private LinearLayout mEditTextBody;
    private TextView sendTv;
    private TextView cancelTv;

    private NoScrollListView listView;
    private PullToRefreshScrollView mPullToRefreshScrollView;


    CommentAdapter mAdapter;
    List<CommentEntity> mCommentList = new ArrayList<>();
    private View emptyView;
    /**
     * Page size sent with every request; an appended page with fewer items than this is reported
     * to the user as the last one.
     */
    private static int pageSize = 10;
    /**
     * Next page to request when appending; getListData sets it to one past the page just loaded.
     */
    private int pageNum = 1;


    //点评论评论广播
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String myAction = intent.getAction();
            if (BROADCAST_ACTION.equals(myAction)) {
                CommentEntity item = CommentListDetailActivity.comment;
                // The position and entity are the ones CommentListDetailActivity stored in its
                // static fields. A position of -1, its default when no position extra was given,
                // skips the copy, but the adapter is still redrawn.
                int pos = CommentListDetailActivity.commentPositionOfList;
                if (pos >= 0 && item != null) {
                    mCommentList.get(pos).setReplyCount(item.getReplyCount());
                    mCommentList.get(pos).setLikeState(item.getLikeState());
                    mCommentList.get(pos).setLikeCount(item.getLikeCount());
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * 设置 评论对象来源
     */
    public void setCommentListSrc(String relatedCode, int relatedType) {
        // Both getListData and the add-comment button read these values, so a change applies from
        // the next request or new comment.
        this.mRelatedCode = relatedCode;
        this.mRelatedType = relatedType;
    }


    @Override
    protected void initViews() {
        mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_scrollview);
        tvCommentCount = (TextView) findViewById(R.id.tv_comment_list_count);
        listView = (NoScrollListView) findViewById(R.id.lv_comment);
        emptyView = findViewById(R.id.ll_comment_empty);

        // The separate emptyView found above is the one getListData shows and hides.
        View emptyListView = View.inflate(this, R.layout.view_empty_comment_list, null);
        listView.setEmptyView(emptyListView);

        ivAddComment = (ImageView) findViewById(R.id.iv_add_comment);
        tvCommentCountRed = (TextView) findViewById(R.id.tv_comment_count_red);

        //评论
        cancelTv = (TextView) findViewById(R.id.cancelTv);
        mEditTextBody = (LinearLayout) findViewById(R.id.edit_textbody);
        mEditText = (EditText) findViewById(R.id.circleEt);
        sendTv = (TextView) findViewById(R.id.sendTv);

    }

    @Override
    protected void initData() {

        // Registered here and unregistered in onDestroy, so row updates from the detail screen are
        // received for the whole life of the activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BROADCAST_ACTION);
        registerReceiver(receiver, filter);

        mAdapter = new CommentAdapter(mActivity);


        mPresenter = new CommentPresenter(this, mActivity);
        // The controller is built from the input bar views found in initViews, so initViews must
        // have run before this.
        mPublicCommentContral = new PublicCommentContral(mActivity, mEditTextBody, mEditText, sendTv);
        mPublicCommentContral.setmListView(listView);
        mAdapter.setContralAndPresenter(mPublicCommentContral, mPresenter);
        mAdapter.setComments(mCommentList);


        listView.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {

        //下拉刷新
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-to-refresh passes true, so it requests page pageNum and appends it, rather
                // than reloading from the first page.
                getListData(true);
            }
        });


        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While the input bar is open, the first touch on the list only closes it and the
                // keyboard. Returning true consumes that touch so the list does not also react to
                // it.
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mActivity, mEditTextBody);
                    return true;
                }
                return false;
            }
        });

        //取消评论
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEditTextBody.getVisibility() == View.VISIBLE) {
                    mEditTextBody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mActivity, mEditTextBody);
                }
            }
        });


        //添加评论
        ivAddComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublicCommentContral != null) {
                    // A fresh entity carrying only the related code and type is the target of a
                    // new top-level comment. Type 0 is the value that update2AddComment answers
                    // with a full reload.
                    CommentEntity commentItem = new CommentEntity();
                    commentItem.setRelatedCode(CommentActionActivity.this.mRelatedCode);
                    commentItem.setRelatedtype(CommentActionActivity.this.mRelatedType);
                    mPublicCommentContral.editTextBodyVisible(View.VISIBLE, mPresenter, 0, commentItem, -1, -1);
                }
            }
        });

        // Registering a listener, even an empty one, makes the bar clickable, so taps on it are
        // taken by the bar instead of reaching the list beneath it.
        mEditTextBody.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void setMoreAction() {
        // The initial load requests the first page and replaces the list.
        getListData(false);
    }


    /**
     * 评论列表数据
     *
     * @param isUpdate true 时追加下一页, 否则从第一页重新加载
     */
    private void getListData(final boolean isUpdate) {

        String url = "http://api.comment-host.example/changedig/comment/commentList";
        HashMap<String, String> map = new HashMap<>();
        map.put("userCode", mApplication.getLoginUser().getCode());
        map.put("relatedCode", mRelatedCode);
        map.put("relatedType", "" + mRelatedType);
        map.put("pageSize", pageSize + "");
        // Example: after the first load pageNum is 2, so a pull requests page 2 and, on success,
        // sets pageNum to 3. A reload always requests page 1 and resets pageNum to 2.
        final int requestPage = isUpdate ? pageNum : 1;
        map.put("pageNum", requestPage + "");
        getDataForEntity(url, map, new CallBack<CommentListData>() {
            @Override
            public void onSuccess(CommentListData commentListData) {
                // Set only on success, so after a failure the same page is requested again.
                pageNum = requestPage + 1;

                ArrayList<CommentEntity> comments = (ArrayList<CommentEntity>) commentListData.getPage().getResults();
                if (isUpdate) {
                    if (comments.size() < pageSize) {
                        showShortToast("最后一页");
                    }
                    mCommentList.addAll(comments);
                } else {
                    mCommentList.clear();
                    mCommentList.addAll(comments);
                }

                // Emptiness is checked on the combined list, so a short or empty appended page
                // still leaves the empty view hidden while earlier rows remain.
                if (mCommentList.isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else
                    emptyView.setVisibility(View.GONE);

                mPullToRefreshScrollView.onRefreshComplete();
                // The badge shows the server's total record count, not the number of rows loaded
                // so far.
                updateCommentCountUI(commentListData.getPage().getTotalRecord());
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Exception e, String message, int type) {
                // Only ends the refresh animation; the list and pageNum are left as they were.
                mPullToRefreshScrollView.onRefreshComplete();
            }
        });
    }


    /**
     * 删除评论回调
     */
    @Override
    public void update2DeleteComment() {
        showShortToast("删除成功");
        // Reloads from page 1 instead of removing the row locally, so both the rows and the count
        // badge come from the server again.
        getListData(false);
    }

    /**
     * 增加点赞回调
     */
    @Override
    public void update2AddLike(int commentPosition) {
        // Updates the row locally without a request: like state becomes 1 and the count rises by
        // one, e.g. from 4 to 5. commentPosition must be a valid index in mCommentList.
        mCommentList.get(commentPosition).setLikeState(1);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() + 1);
        ToastUtils.showToast(mActivity, "点赞成功");
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 取消点赞回调方法
     */
    @Override
    public void update2DeleteLike(int commentPosition) {
        // Reverse of update2AddLike: state becomes 0 and the count drops by one, e.g. from 5 to 4.
        mCommentList.get(commentPosition).setLikeState(0);
        mCommentList.get(commentPosition).setLikeCount(mCommentList.get(commentPosition).getLikeCount() - 1);
        ToastUtils.showToast(mActivity, "点赞取消");
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 添加评论回调
     */
    @Override
    public void update2AddComment(CommentEntity commentItem) {

    }

    @Override
    public void update2AddComment(int type, CommentEntity commentItem, int position) {
        if (commentItem == null) {
            ToastUtils.showToast(mActivity, "评论失败");
        } else {
            // Types 1 and 2 append the new reply to the row at position and raise its reply count
            // by one. Type 0 reloads the first page. Any other type, or a negative position with
            // type 1 or 2, only redraws.
            if (1 == type && position >= 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                mCommentList.get(position).getReplyList().add(commentItem);
                mCommentList.get(position).setReplyCount(mCommentList.get(position).getReplyCount() + 1);
            } else if (2 == type && position >= 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                mCommentList.get(position).getReplyList().add(commentItem);
                mCommentList.get(position).setReplyCount(mCommentList.get(position).getReplyCount() + 1);
            } else if (type == 0) {
                ToastUtils.showToast(mActivity, "评论成功");
                getListData(false);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the base class teardown, matching the registration in initData.
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    TextView tvCommentCountRed;

    private void updateCommentCountUI(long tatalCount) {
        // Example: a total of 150 shows "评论(150)" with a badge of "99+", and 42 shows a badge of
        // 42. A total of 0 removes the badge background and text.
        tvCommentCount.setText("评论(" + tatalCount + ")");

        if (tatalCount > 0) {
            tvCommentCountRed.setBackgroundResource(R.drawable.detal_count_red);
            if (tatalCount > 99) {
                tvCommentCountRed.setText("99+");
            } else {
                tvCommentCountRed.setText(tatalCount + "");
            }
        } else {
            tvCommentCountRed.setBackgroundResource(0);
            tvCommentCountRed.setText("");
        }
    }
}
