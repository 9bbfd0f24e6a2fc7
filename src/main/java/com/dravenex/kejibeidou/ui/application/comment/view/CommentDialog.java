/*
 * Shows a small dialog for one comment that offers copy, delete and cancel. onCreate sets a
 * title-less dialog_comment layout, shows delete only when the logged-in user wrote the comment,
 * and routes all three buttons to onClick. onClick performs the action and then always dismisses.
 * Copying puts the content on the system clipboard; deleting hands the comment to the presenter.
 */
package com.dravenex.kejibeidou.ui.application.comment.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.dravenex.kejibeidou.R;
import com.dravenex.kejibeidou.base.BaseApplication;
import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.ui.application.comment.mvp.presenter.CommentPresenter;
import com.dravenex.kejibeidou.utils.ToastUtils;

/**
 * 评论操作框：复制评论内容；自己的评论还可删除。
 */
public class CommentDialog extends Dialog implements View.OnClickListener {

    private Activity mActivity;
    private CommentPresenter mPresenter;
    private CommentEntity mComment;
    /**
     * 评论在所属列表中的位置（调用方传入，删除后由列表整体刷新，不按位置改动）
     */
    private int mPosition;

    /**
     * comment and presenter may be null; copy and delete then skip their action and only dismiss.
     */
    public CommentDialog(Activity activity, CommentPresenter presenter, CommentEntity comment, int position) {
        super(activity);
        this.mActivity = activity;
        this.mPresenter = presenter;
        this.mComment = comment;
        this.mPosition = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_comment);
        // A tap outside the box closes it, as the cancel button does.
        setCanceledOnTouchOutside(true);

        TextView tvCopy = (TextView) findViewById(R.id.tv_copy);
        TextView tvDelete = (TextView) findViewById(R.id.tv_delete);
        TextView tvCancel = (TextView) findViewById(R.id.tv_cancel);

        // Only the author may delete a comment; everyone may copy it.
        String loginCode = BaseApplication.getBaseApplication().getLoginUser().getCode();
        // A null comment or a null login code counts as not mine, which hides delete.
        boolean isMine = mComment != null && loginCode != null && loginCode.equals(mComment.getUserCode());
        tvDelete.setVisibility(isMine ? View.VISIBLE : View.GONE);

        tvCopy.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_copy:
                if (mComment != null) {
                    // getSystemService can return null, in which case the copy and its toast are
                    // skipped; a null content is copied as "".
                    ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(ClipData.newPlainText("comment",
                                mComment.getContent() == null ? "" : mComment.getContent()));
                        ToastUtils.showToast(mActivity, "已复制");
                    }
                }
                // Dismissed in every branch, whether or not anything was copied.
                dismiss();
                break;
            case R.id.tv_delete:
                // The presenter reports the result to its view, which refreshes the list.
                if (mPresenter != null) {
                    mPresenter.deleteComment(mComment);
                }
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
        }
    }
}
