/*
 * Renders comments for a ListView, one row per CommentEntity, in a list that the caller owns and
 * changes in place. getView inflates item_comment_list only when no recycled row is given, and
 * hands every row to the static bindComment, which CommentRecyclerAdapter also calls, so both
 * lists look and act alike. bindComment fills the row, rebuilds up to SHOW_REPLY_COUNT reply lines
 * through createReplyView, and sets the click handlers. Likes, deletes and replies go to the
 * CommentPresenter and the input bar controller given in setContralAndPresenter; the like, reply
 * and delete handlers check both for null before use.
 */
package com.dravenex.kejibeidou.ui.application.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.CommentActionActivity;
import com.dravenex.kejibeidou.ui.application.comment.CommentListDetailActivity;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;
import com.dravenex.kejibeidou.ui.application.comment.view.CommentDialog;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;
import com.dravenex.kejibeidou.view.EmccAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器（ListView）
 * <p>
 * 每一行：评论人、时间、内容、点赞、回复、删除（自己的评论），以及前几条回复（楼中楼）；
 * 回复多于展示条数时可进入评论详情查看全部。
 * </p>
 */
public class CommentAdapter extends BaseAdapter {

    /**
     * 每条评论下直接展示的回复条数
     */
    static final int SHOW_REPLY_COUNT = 3;

    /**
     * Used to inflate rows and to start the home page and detail screens.
     */
    private Activity mActivity;
    /**
     * Starts empty so getCount is 0 before setComments is called.
     */
    private List<CommentEntity> mComments = new ArrayList<>();
    /**
     * Both may stay null until setContralAndPresenter is called.
     */
    private PublicCommentContral mContral;
    private CommentPresenter mPresenter;

    public CommentAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 底部输入栏与评论接口，回复、点赞、删除都经由它们
     */
    public void setContralAndPresenter(PublicCommentContral contral, CommentPresenter presenter) {
        this.mContral = contral;
        this.mPresenter = presenter;
    }

    /**
     * The list is kept by reference: the owner changes it in place and calls notifyDataSetChanged.
     */
    public void setComments(List<CommentEntity> comments) {
        this.mComments = comments;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so after setComments(null) the list shows no rows.
        return mComments == null ? 0 : mComments.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        return mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view holder is kept: bindComment finds every child with findViewById on each bind.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_comment_list, null);
        }
        bindComment(mActivity, convertView, getItem(position), position, mContral, mPresenter);
        return convertView;
    }

    /**
     * Binds one comment row (layout item_comment_list); shared with {@link CommentRecyclerAdapter}.
     */
    static void bindComment(final Activity activity, View row, final CommentEntity item, final int position,
                            final PublicCommentContral contral, final CommentPresenter presenter) {
        // The recycler path passes holder.itemView, which is the same inflated layout, so these
        // lookups serve both adapters.
        ImageView ivUserIcon = (ImageView) row.findViewById(R.id.iv_user_icon);
        TextView tvUserName = (TextView) row.findViewById(R.id.tv_user_name);
        TextView tvDelete = (TextView) row.findViewById(R.id.tv_delete);
        TextView tvPublishTime = (TextView) row.findViewById(R.id.tv_publish_time);
        TextView tvContent = (TextView) row.findViewById(R.id.tv_comment_content);
        ImageView ivLike = (ImageView) row.findViewById(R.id.iv_like);
        TextView tvLikeCount = (TextView) row.findViewById(R.id.tv_lick_count);
        ImageView ivComment = (ImageView) row.findViewById(R.id.iv_comment);
        TextView tvCommentCount = (TextView) row.findViewById(R.id.tv_comment_count);
        LinearLayout llReplyList = (LinearLayout) row.findViewById(R.id.ll_reply_list);
        TextView tvReplyAll = (TextView) row.findViewById(R.id.tv_reply_all);

        // The owners append new replies with getReplyList().add(..), so the row makes sure the
        // list exists.
        if (item.getReplyList() == null) {
            item.setReplyList(new ArrayList<CommentEntity>());
        }

        // Every text, icon and listener below is set on each call, because the row may be recycled
        // from another comment and would otherwise keep that comment's values.
        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), ivUserIcon);
        tvUserName.setText(item.getUserName());
        tvPublishTime.setText(item.getTimeFormat());
        tvContent.setText(item.getContent());
        // Concatenating with "" turns the counts into text; a bare int passed to setText would be
        // read as a string resource id.
        tvLikeCount.setText(item.getLikeCount() + "");
        tvCommentCount.setText(item.getReplyCount() + "");
        // Only likeState 1 shows the filled icon; any other value shows the plain one.
        if (1 == item.getLikeState()) {
            ivLike.setImageResource(R.drawable.comment_like_done);
        } else {
            ivLike.setImageResource(R.drawable.img_like);
        }

        // The icon and the name both open the author's home page, keyed by user_code.
        View.OnClickListener toHomePage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MyHomePageActivity.class);
                intent.putExtra("user_code", item.getUserCode());
                activity.startActivity(intent);
            }
        };
        ivUserIcon.setOnClickListener(toHomePage);
        tvUserName.setOnClickListener(toHomePage);

        // 点赞 / 取消点赞
        View.OnClickListener likeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a presenter the tap is ignored. likeState 0 adds a like, 1 removes it,
                // and any other value does nothing; the row position is passed along with the
                // comment.
                if (presenter == null) {
                    return;
                }
                if (0 == item.getLikeState()) {
                    presenter.addLike(item, position);
                } else if (1 == item.getLikeState()) {
                    presenter.deleteLike(item, position);
                }
            }
        };
        ivLike.setOnClickListener(likeListener);
        tvLikeCount.setOnClickListener(likeListener);

        // 回复这条评论（一级评论）
        View.OnClickListener replyListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the input bar for a reply to this first-level comment; -1 fills the reply
                // index, where a reply line passes its own index instead.
                if (contral != null) {
                    contral.editTextBodyVisible(View.VISIBLE, presenter,
                            ICommentViewUpdateListener.TYPE_REPLY_FIRST_COMMENT, item, position, -1);
                }
            }
        };
        ivComment.setOnClickListener(replyListener);
        tvCommentCount.setOnClickListener(replyListener);
        // A tap on the text itself also starts a reply, like a tap on the comment icon or the
        // count.
        tvContent.setOnClickListener(replyListener);

        // 只能删除自己的评论
        if (isMine(item)) {
            tvDelete.setVisibility(View.VISIBLE);
            tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion asks for confirmation first; cancel only closes the dialog, and
                    // with no presenter, confirming does nothing.
                    new EmccAlertDialog(activity).builder().setMsg("确定删除这条评论吗？")
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (presenter != null) {
                                        presenter.deleteComment(item);
                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).show();
                }
            });
        } else {
            // Hiding the button and dropping its listener keeps a recycled row from one's own
            // comment from deleting someone else's.
            tvDelete.setVisibility(View.GONE);
            tvDelete.setOnClickListener(null);
        }

        // 楼中楼：展示前几条回复
        llReplyList.removeAllViews();
        // The removeAllViews above is needed because a recycled row still holds the reply lines of
        // its previous comment.
        List<CommentEntity> replies = item.getReplyList();
        // Example: 5 loaded replies give shown = 3, 2 give shown = 2, and none hides the whole
        // block.
        int shown = Math.min(replies.size(), SHOW_REPLY_COUNT);
        for (int i = 0; i < shown; i++) {
            llReplyList.addView(createReplyView(activity, item, replies.get(i), position, i, contral, presenter));
        }
        llReplyList.setVisibility(shown > 0 ? View.VISIBLE : View.GONE);

        // Replies beyond those shown (the server count can exceed the loaded list) are reached
        // through the comment detail screen.
        long total = Math.max(item.getReplyCount(), replies.size());
        // total takes the larger of the server count and the loaded list. Example: replyCount 10
        // with 2 loaded gives total 10 > shown 2, so the link reads 查看全部10条回复; replyCount 2 with 2
        // loaded gives total 2, not above shown, so the link is hidden.
        if (total > shown) {
            tvReplyAll.setVisibility(View.VISIBLE);
            tvReplyAll.setText("查看全部" + total + "条回复");
            tvReplyAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen gets the whole comment and its row position, and is
                    // started for a result under REQUEST_CODE_COMMENT_DETAIL, so the activity's
                    // onActivityResult receives what comes back.
                    Intent intent = new Intent(activity, CommentListDetailActivity.class);
                    intent.putExtra(CommentListDetailActivity.FIRST_COMMENT, item);
                    intent.putExtra(CommentListDetailActivity.COMMENT_POSITION_OF_LIST, position);
                    activity.startActivityForResult(intent, CommentActionActivity.REQUEST_CODE_COMMENT_DETAIL);
                }
            });
        } else {
            tvReplyAll.setVisibility(View.GONE);
            // The listener is also cleared so a recycled row cannot open another comment's detail.
            tvReplyAll.setOnClickListener(null);
        }
    }

    /**
     * 一条回复：“张三 回复 李四：内容”，名字高亮。点自己的回复弹出操作框，点别人的回复则回复他。
     */
    private static View createReplyView(final Activity activity, final CommentEntity comment, final CommentEntity reply,
                                        final int commentPosition, final int replyPosition,
                                        final PublicCommentContral contral, final CommentPresenter presenter) {
        // A new TextView is built for each reply on every bind; none is reused, because the caller
        // removes the old lines first.
        TextView tvReply = new TextView(activity);
        tvReply.setTextColor(activity.getResources().getColor(R.color.color_font_gray_a2));
        // Converts 4dp to pixels; at density 2.0 that is 8px above and below.
        int padding = (int) (4 * activity.getResources().getDisplayMetrics().density);
        tvReply.setPadding(0, padding, 0, padding);

        // Null or empty parts become "", so the spans never index into null, and a missing name
        // leaves only the colon and the content.
        String userName = StringUtils.isEmpty(reply.getUserName()) ? "" : reply.getUserName();
        String replyUserName = StringUtils.isEmpty(reply.getReplyUserName()) ? "" : reply.getReplyUserName();
        String content = StringUtils.isEmpty(reply.getContent()) ? "" : reply.getContent();
        int nameColor = activity.getResources().getColor(R.color.color_font_blue_a10);

        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(userName);
        builder.setSpan(new ForegroundColorSpan(nameColor), 0, userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A reply to the first comment itself names no one; a reply to a reply names its target.
        if (!StringUtils.isEmpty(replyUserName)) {
            builder.append(" 回复 ");
            // start is taken after " 回复 " is appended, so only the second name is coloured.
            // Example: A replying to B with hi gives "A 回复 B：hi", coloured over 0..1 and 5..6.
            int start = builder.length();
            builder.append(replyUserName);
            builder.setSpan(new ForegroundColorSpan(nameColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // With SPAN_EXCLUSIVE_EXCLUSIVE the name spans do not grow over text appended after them,
        // so the colon and content keep the plain grey.
        builder.append("：").append(content);
        tvReply.setText(builder);

        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One's own reply opens the copy/delete dialog, given the reply and its index
                // among the shown replies. Another user's reply opens the input bar aimed at that
                // reply, passing the parent comment, its row and the reply index.
                if (isMine(reply)) {
                    new CommentDialog(activity, presenter, reply, replyPosition).show();
                } else if (contral != null) {
                    contral.editTextBodyVisible(View.VISIBLE, presenter,
                            ICommentViewUpdateListener.TYPE_REPLY_COMMENT, comment, commentPosition, replyPosition);
                }
            }
        });
        return tvReply;
    }

    static boolean isMine(CommentEntity entity) {
        // A null login code makes nothing count as mine, so the delete controls stay hidden.
        String loginCode = BaseApplication.getBaseApplication().getLoginUser().getCode();
        return loginCode != null && loginCode.equals(entity.getUserCode());
    }
}
