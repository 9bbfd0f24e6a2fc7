/*
 * Shows the same comment rows as CommentAdapter, but in a RecyclerView. Each holder wraps one
 * inflated item_comment_list, and onBindViewHolder hands its itemView to
 * CommentAdapter.bindComment along with the presenter and controller set here. The comment list
 * belongs to the caller, which changes it in place and notifies this adapter.
 */
package com.dravenex.kejibeidou.ui.application.comment.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.control.PublicCommentContral;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表适配器（RecyclerView），行的内容与操作同 {@link CommentAdapter}
 */
public class CommentRecyclerAdapter extends RecyclerView.Adapter<CommentRecyclerAdapter.CommentViewHolder> {

    private Activity mActivity;
    private List<CommentEntity> mComments = new ArrayList<>();
    private PublicCommentContral mContral;
    private CommentPresenter mPresenter;

    public CommentRecyclerAdapter(Activity activity) {
        this.mActivity = activity;
    }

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
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against parent without attaching it, so the row gets its layout params from the
        // RecyclerView, which then adds the view itself.
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.item_comment_list, parent, false);
        return new CommentViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        // Every bind rewrites all of the row's content and listeners, because holders are reused
        // for other positions.
        CommentAdapter.bindComment(mActivity, holder.itemView, mComments.get(position), position, mContral, mPresenter);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows.
        return mComments == null ? 0 : mComments.size();
    }

    /**
     * Holds only itemView; bindComment finds the children itself on each bind.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        CommentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
