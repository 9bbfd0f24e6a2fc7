/*
 * Sends comment and like actions to a CommentModel and reports each successful result back to an
 * ICommentViewUpdateListener. Every public method hands the model an IDataRequestListener whose
 * loadSuccess calls the matching view update method, so the view changes only after the model
 * reports success. The view and the model are set once in the constructor and shared by all calls.
 */
package com.dravenex.kejibeidou.ui.application.comment.mvp.presenter;

import android.content.Context;

import com.dravenex.kejibeidou.entity.CommentEntity;
import com.dravenex.kejibeidou.entity.CommentRequestData;
import com.dravenex.kejibeidou.ui.application.comment.mvp.modle.CommentModel;
import com.dravenex.kejibeidou.ui.application.comment.mvp.modle.IDataRequestListener;
import com.dravenex.kejibeidou.ui.application.comment.mvp.view.ICommentViewUpdateListener;

/**
 * 描述：评论业务逻辑类
 */
public class CommentPresenter {

    /**
     * Built from the constructor's context, it carries every delete, like and add request this
     * presenter makes.
     */
    private CommentModel mCommentModel;

    private ICommentViewUpdateListener mCommentView;

    public CommentPresenter(ICommentViewUpdateListener commentView, Context context) {
        this.mCommentView = commentView;
        mCommentModel = new CommentModel(context);
    }


    /**
     * A null entity is ignored; otherwise its code, related code and related type go to the
     * three-argument overload.
     */
    public void deleteComment(CommentEntity commentEntity) {
        if (commentEntity != null) {
            deleteComment(commentEntity.getCode(), commentEntity.getRelatedCode(), commentEntity.getRelatedtype());
        }
    }

    public void deleteComment(String code, String relatedCode, int relatedType) {
        mCommentModel.deleteComment(code, relatedCode, relatedType, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                // No position is passed, so the view must find or refresh the removed comment
                // itself.
                mCommentView.update2DeleteComment();

            }
        });
    }

    /**
     * commentEntity must be non-null because getCode is called directly; position is captured for
     * the callback so the view updates that row.
     */
    public void addLike(CommentEntity commentEntity, final int position) {
        mCommentModel.addLike(commentEntity.getCode(), 6, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                mCommentView.update2AddLike(position);
            }
        });
    }

    public void deleteLike(CommentEntity commentEntity, final int position) {
        mCommentModel.deleteLike(commentEntity.getCode(), 6, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                mCommentView.update2DeleteLike(position);
            }
        });
    }

    /**
     * 调用者需判断评论的类型，并将结果更新到对应的位置
     *
     * @param type            评论类型，参见ICommentViewUpdateListener接口
     * @param content         评论内容
     * @param commentEntity   原始评论
     * @param commentPosition 原始评论的位置
     * @param replyPosition   楼中楼位置
     */
    public void addComment(final int type, String content, CommentEntity commentEntity, final int commentPosition, int replyPosition) {
        // These defaults are sent unchanged when type matches no branch, or when a floor reply has
        // a negative replyPosition.
        String relatedCode = "";
        int relatedType = -1;
        String replyCode = "";
        String replyFirstcode = "";

        //在采取这种写法前，应该在客户端解析出类型type
        if (ICommentViewUpdateListener.TYPE_REPLY_FIRST_COMMENT == type) {//回复一级评论
            // A reply to a top-level comment uses that comment's own code as both replyCode and
            // replyFirstcode.
            relatedCode = commentEntity.getRelatedCode();
            relatedType = commentEntity.getRelatedtype();
            replyCode = commentEntity.getCode();
            replyFirstcode = commentEntity.getCode();
        } else if (ICommentViewUpdateListener.TYPE_REPLY_COMMENT == type) {//回复楼中楼
            // For replyPosition 2, replyCode is the code of getReplyList().get(2), while
            // replyFirstcode stays the top-level comment's code.
            if (replyPosition >= 0) {
                relatedCode = commentEntity.getRelatedCode();
                relatedType = commentEntity.getRelatedtype();
                replyCode = commentEntity.getReplyList().get(replyPosition).getCode();
                replyFirstcode = commentEntity.getCode();
            }
        } else if (type == ICommentViewUpdateListener.TYPE_PUBLIC_COMMENT) {
            // A public comment sets only the related fields, so both reply codes stay empty.
            relatedCode = commentEntity.getRelatedCode();
            relatedType = commentEntity.getRelatedtype();
        }

        mCommentModel.addComment(relatedCode, relatedType, content, replyFirstcode, replyCode, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                // The model's data is cast to CommentRequestData; the original type and
                // commentPosition come back with the new comment so the view can decide where to
                // place it.
                CommentRequestData commentRequestData = (CommentRequestData) data;
                CommentEntity comment = commentRequestData.getComment();
                mCommentView.update2AddComment(type, comment, commentPosition);
            }
        });
    }

    /**
     * 直接将评论发送到服务器，并返回新建的评论
     */
    public void addComment(String relatedCode, int relatedType, String content, String replyFirstcode, String replyCode) {
        // Without a type or position, the result goes to the single-argument update2AddComment.
        mCommentModel.addComment(relatedCode, relatedType, content, replyFirstcode, replyCode, new IDataRequestListener() {
            @Override
            public void loadSuccess(Object data) {
                CommentRequestData commentRequestData = (CommentRequestData) data;
                CommentEntity comment = commentRequestData.getComment();
                mCommentView.update2AddComment(comment);
            }
        });
    }

}
