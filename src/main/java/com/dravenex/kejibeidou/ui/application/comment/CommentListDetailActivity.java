/*
 * Shows one comment passed in by intent, together with its replies, and lets the user like it,
 * reply to it or to a reply, and open a dialog on a reply. initPreViewAction stores the comment
 * and its list position in public static fields. initViews binds the layout, initData fills the
 * header and builds the presenter, the controller and the reply adapter, and setMoreAction loads
 * the replies. Like and reply results from CommentPresenter change that static comment and the
 * header in place. Leaving by the back key or the title's left button sends
 * CommentActionActivity.BROADCAST_ACTION, whose receiver reads the static fields to update the
 * matching list row.
 */
package com.dravenex.kejibeidou.ui.application.comment;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.net.dravenex.frame.http.callback.CallBack;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.base.BaseWithTitleActivity;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.ReplyListData;
import com.dravenex.kejibeidou.ui.application.comment.adapter.ReplyCommentAdapter;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.ui.application.comment.view.CommentDialog;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.SoftInputUtils;
import com.dravenex.kejibeidou.utils.ToastUtils;
import com.dravenex.kejibeidou.view.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * 评论详情
 */
public class CommentListDetailActivity extends BaseWithTitleActivity implements ICommentViewUpdateListener {

    private static final String TAG = CommentListDetailActivity.class.getSimpleName();

    /**
     * Intent extra key for the serialized CommentEntity shown at the top of this screen.
     */
    public final static String FIRST_COMMENT = "first_comment";
    @BindView(R.id.iv_user_icon)
    ImageView ivUserIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_publish_time)
    TextView tvPublishTime;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_lick_count)
    TextView tvLickCount;
    @BindView(R.id.tv_comment_content)
    TextView tvCommentContent;
    @BindView(R.id.reply_comment_list)
    NoScrollListView replyCommentList;
    @BindView(R.id.cancelTv)
    TextView cancelTv;
    @BindView(R.id.circleEt)
    EditText mEditText;
    @BindView(R.id.sendTv)
    TextView sendTv;
    @BindView(R.id.edit_textbody)
    LinearLayout editTextbody;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_like)
    ImageView ivLike;

    /**
     * Replies of the comment, cleared and refilled on each successful load, and also handed to
     * replyAdapter.
     */
    private List<CommentEntity> commentList = new ArrayList<>();


    private CommentPresenter mPresenter;
    private ReplyCommentAdapter replyAdapter;

    /**
     * Static so that CommentActionActivity's receiver can read the latest like and reply values
     * after this activity finishes; each new start overwrites them.
     */
    public static CommentEntity comment;
    public static int commentPositionOfList;

    /**
     * 当前评论在列表中的位置
     */
    public final static String COMMENT_POSITION_OF_LIST = "comment_position_of_list";

    private PublicCommentContral mPublicCommentContral;
    /**
     * One request asks for up to 100 replies. pageNum is not advanced anywhere in this class, so
     * every load asks for page 1.
     */
    private static int pageSize = 100;
    private int pageNum = 1;

    /**
     * Shown at the start of getCommentDetail and dismissed on both success and failure.
     */
    private Dialog progressDialog;


    @Override
    protected void initPreViewAction() {
        comment = (CommentEntity) getIntent().getSerializableExtra(FIRST_COMMENT);
        // Defaults to -1 when the extra is absent, which makes CommentActionActivity skip copying
        // values back into its list.
        commentPositionOfList = getIntent().getIntExtra(COMMENT_POSITION_OF_LIST, -1);
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_comment_list_detail);
        // Binding must follow setContentView, because the bound views are looked up in that
        // layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {

        progressDialog = getProgressDialog("", "");


        setTitleContent(R.drawable.back, getString(R.string.comment_details), 0);
        // Without a comment the header stays empty. getCommentDetail reads comment.getCode(), so
        // loading the replies requires the comment extra.
        if (comment != null)
            setCommentData(comment);

        mPresenter = new CommentPresenter(this, mActivity);
        mPublicCommentContral = new PublicCommentContral(mActivity, editTextbody, mEditText, sendTv, true);

        replyAdapter = new ReplyCommentAdapter(mActivity);
        replyCommentList.setAdapter(replyAdapter);
    }


    @Override
    @OnClick({R.id.leftlayout, R.id.iv_user_icon, R.id.tv_user_name})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftlayout:
                // The broadcast is sent before finishing, as in onBackPressed, so the list updates
                // whichever way the user leaves.
                sendBroadcast(new Intent(CommentActionActivity.BROADCAST_ACTION));
                finish();
                break;
            case R.id.iv_user_icon:
            case R.id.tv_user_name:
                if (comment != null) {
                    Intent mIntent = new Intent(mActivity, MyHomePageActivity.class);
                    // Opens the author's home page, keyed by the comment's user code.
                    mIntent.putExtra("user_code", comment.getUserCode());
                    mActivity.startActivity(mIntent);
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        //取消评论
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editTextbody.getVisibility() == View.VISIBLE) {
                    editTextbody.setVisibility(View.GONE);
                    SoftInputUtils.hideSoftInput(mActivity, editTextbody);
                }
            }
        });
    }

    @Override
    protected void setMoreAction() {
        getCommentDetail();
    }

    /**
     * 获取评论详情
     */
    private void getCommentDetail() {
        progressDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", pageSize + "");
        map.put("pageNum", pageNum + "");
        // Replies are fetched by the code of the comment shown at the top.
        map.put("replyFirstcode", comment.getCode());
        getDataForEntity("http://api.comment-host.example/changedig/comment/replyList", map, new CallBack<ReplyListData>() {
            @Override
            public void onSuccess(ReplyListData commentListData) {
                // When isSuccess is false nothing on screen changes; only the progress dialog is
                // dismissed below.
                if (commentListData.isSuccess()) {
                    commentList.clear();
                    if (commentListData.getCommentchildlist() != null) {
                        commentList.addAll(commentListData.getCommentchildlist());
                    }
                    if (commentList == null || commentList.size() <= 0) {
                        // An empty result hides the reply list; update2AddComment shows it again
                        // after the first new reply.
                        replyCommentList.setVisibility(View.GONE);
                    }else{
                        replyAdapter.setCommentListOfComment(commentList);

                        replyAdapter.setCommentClickListener(new ReplyCommentAdapter.ICommentItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                final CommentEntity item = commentList.get(position);
                                // Tapping one's own reply (its user code equals the logged-in
                                // user's code) opens CommentDialog for it. Tapping anyone else's
                                // reply opens the input bar in type 2, with the top comment as
                                // parent and the tapped reply as target.
                                if (BaseApplication.getBaseApplication().getLoginUser().getCode().equals(item.getUserCode())) {
                                    CommentDialog dialog = new CommentDialog(mActivity, mPresenter, item, position);
                                    dialog.show();
                                } else {
                                    if (mPublicCommentContral != null) {
                                        mPublicCommentContral.editTextBodyVisible(View.VISIBLE, mPresenter, 2, comment, item);
                                    }
                                }
                            }
                        });

                        replyAdapter.notifyDataSetChanged();
                        replyCommentList.setVisibility(View.VISIBLE);
                        // Clears any list-level item click, so taps are handled only through the
                        // adapter's click listener set above.
                        replyCommentList.setOnItemClickListener(null);
                        // Set again on every successful load. A long press opens CommentDialog for
                        // any reply, whoever wrote it, and returning true consumes the press.
                        replyCommentList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                            @Override
                            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                                CommentEntity commentItem = commentList.get(position);
                                CommentDialog dialog = new CommentDialog(mActivity, mPresenter, commentItem, position);
                                dialog.show();
                                return true;
                            }
                        });
                    }

                }
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Exception e, String message, int type) {
                progressDialog.dismiss();

            }
        });
    }

    private void setCommentData(CommentEntity commentItem) {
        ImageLoaderUtils.getInstance().loadHeadUserImage(mApplication, commentItem.getUserImg(), ivUserIcon);
        tvUserName.setText(commentItem.getUserName());
        tvPublishTime.setText(commentItem.getTimeFormat());
        tvCommentCount.setText(commentItem.getReplyCount() + "");


        tvLickCount.setText(commentItem.getLikeCount() + "");
        tvCommentContent.setText(commentItem.getContent());

        // Like states other than 0 and 1 leave the icon as it is in the layout.
        if (1 == commentItem.getLikeState()) {
            ivLike.setImageResource(R.drawable.comment_like_done);
        } else if (commentItem.getLikeState() == 0) {
            ivLike.setImageResource(R.drawable.img_like);
        }

        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the static comment rather than the commentItem argument; they are the same
                // object when called from initData. The -1 position is ignored by this class's
                // update2AddLike and update2DeleteLike.
                if (comment.getLikeState() == 0) {
                    mPresenter.addLike(comment, -1);
                } else if (1 == comment.getLikeState()) {
                    mPresenter.deleteLike(comment, -1);
                }
            }
        });

        //评论评论
        ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPublicCommentContral != null) {
                    // Type 1 passes the top comment as both the parent and the reply target.
                    mPublicCommentContral.editTextBodyVisible(View.VISIBLE, mPresenter, 1, comment, comment);
                }
            }
        });
    }

    @Override
    public void update2DeleteComment() {
        // Lowers the header count by one, e.g. from 3 to 2, then reloads the replies from page 1.
        comment.setReplyCount(comment.getReplyCount() - 1);
        tvCommentCount.setText(comment.getReplyCount() + "");
        getCommentDetail();
    }

    @Override
    public void update2AddLike(int commentPosition) {
        // The static comment is updated along with the views, so the broadcast sent on leaving
        // carries the new state; e.g. a count of 5 becomes 6.
        comment.setLikeState(1);
        ivLike.setImageResource(R.drawable.comment_like_done);
        comment.setLikeCount(comment.getLikeCount() + 1);
        tvLickCount.setText(comment.getLikeCount() + "");
        ToastUtils.showToast(mActivity, "点赞成功");
    }

    @Override
    public void update2DeleteLike(int commentPosition) {
        comment.setLikeState(0);
        ivLike.setImageResource(R.drawable.img_like);
        // Reverse of update2AddLike, e.g. a count of 6 becomes 5.
        comment.setLikeCount(comment.getLikeCount() - 1);
        tvLickCount.setText(comment.getLikeCount() + "");
        ToastUtils.showToast(mActivity, "点赞取消");
    }

    @Override
    public void update2AddComment(CommentEntity commentItem) {
        if (commentItem == null) {
            ToastUtils.showToast(mActivity, "评论失败");
        } else {
            // Appends to the end without reloading; the adapter is given this same list object.
            commentList.add(commentItem);
            // The reply count rises by one on the static comment, which CommentActionActivity
            // copies back after the broadcast.
            comment.setReplyCount(comment.getReplyCount() + 1);
            tvCommentCount.setText(comment.getReplyCount() + "");
            replyAdapter.setCommentListOfComment(commentList);
            replyAdapter.notifyDataSetChanged();
            // Shown again because an earlier empty load may have hidden the list.
            replyCommentList.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void update2AddComment(int type, CommentEntity commentItem, int commentPosition) {
    }


    @Override
    public void onBackPressed() {
        // Sent before super.onBackPressed finishes the activity.
        sendBroadcast(new Intent(CommentActionActivity.BROADCAST_ACTION));
        super.onBackPressed();
    }
}
