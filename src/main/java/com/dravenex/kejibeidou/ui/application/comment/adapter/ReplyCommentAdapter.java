/*
 * Lists the replies under one comment, one item_reply_comment row per CommentEntity, in a list
 * that the caller keeps and updates. getView reuses rows through a ViewHolder held in the row's
 * tag and fills in the avatar, name, time and content. It prefixes the content with the reply
 * target when there is one, and sends avatar or name taps to the author's home page. A tap on the
 * content goes, with the row position, to the listener set through setCommentClickListener, and is
 * ignored while none is set.
 */
package com.dravenex.kejibeidou.ui.application.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.common.MyHomePageActivity;
import com.dravenex.kejibeidou.utils.ImageLoaderUtils;
import com.dravenex.kejibeidou.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论详情页：某条评论下的回复列表
 */
public class ReplyCommentAdapter extends BaseAdapter {

    /**
     * 回复条目点击监听（点中回复内容）
     */
    public interface ICommentItemClickListener {
        /**
         * Receives the row's position in the list given to setCommentListOfComment.
         */
        void onItemClick(int position);
    }

    private Activity mActivity;
    /**
     * Starts empty so nothing shows before the replies are set.
     */
    private List<CommentEntity> mReplyList = new ArrayList<>();
    private ICommentItemClickListener mClickListener;

    public ReplyCommentAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * The list is kept by reference, so rows added to it later show after notifyDataSetChanged.
     */
    public void setCommentListOfComment(List<CommentEntity> replyList) {
        this.mReplyList = replyList;
    }

    public void setCommentClickListener(ICommentItemClickListener clickListener) {
        this.mClickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return mReplyList == null ? 0 : mReplyList.size();
    }

    @Override
    public CommentEntity getItem(int position) {
        return mReplyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Child views are looked up once per inflated row and kept in the tag; a recycled row's
        // tag already holds its holder.
        if (convertView == null) {
            convertView = View.inflate(mActivity, R.layout.item_reply_comment, null);
            holder = new ViewHolder();
            holder.ivUserIcon = (ImageView) convertView.findViewById(R.id.iv_user_icon);
            holder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
            holder.tvPublishTime = (TextView) convertView.findViewById(R.id.tv_publish_time);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_comment_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final CommentEntity item = getItem(position);
        // Every value is set on each call, since a reused row still shows its previous reply.
        ImageLoaderUtils.getInstance().loadHeadUserImage(BaseApplication.getBaseApplication(), item.getUserImg(), holder.ivUserIcon);
        holder.tvUserName.setText(item.getUserName());
        holder.tvPublishTime.setText(item.getTimeFormat());
        // 回复某人时显示“回复 某人：”
        String content = StringUtils.isEmpty(item.getContent()) ? "" : item.getContent();
        // Example: content ok replying to B shows "回复 B：ok"; with no reply user it shows just ok,
        // and a null content shows "" or only the prefix.
        if (!StringUtils.isEmpty(item.getReplyUserName())) {
            content = "回复 " + item.getReplyUserName() + "：" + content;
        }
        holder.tvContent.setText(content);

        // A new listener is made on each bind, so it carries this row's item rather than the one
        // the recycled row showed before.
        View.OnClickListener toHomePage = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, MyHomePageActivity.class);
                intent.putExtra("user_code", item.getUserCode());
                mActivity.startActivity(intent);
            }
        };
        holder.ivUserIcon.setOnClickListener(toHomePage);
        holder.tvUserName.setOnClickListener(toHomePage);

        // Only the content takes the tap, so a long press on the rest of the row still reaches the
        // list's own long-click listener.
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // position is the value captured at bind time; because every reuse sets a new
                    // listener, it matches the row's current index.
                    mClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    private static class ViewHolder {
        /**
         * Filled once, when the row is inflated.
         */
        ImageView ivUserIcon;
        TextView tvUserName;
        TextView tvPublishTime;
        TextView tvContent;
    }
}
