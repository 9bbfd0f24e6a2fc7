package com.dravenex.kejibeidou.ui.application.comment.mvp.view;

import com.dravenex.kejibeidou.entity.CommentEntity;

/**
 * View 接口
 * 局部更新类型、组合型。
 * 回调接口。用于指导界面更新。
 */
public interface ICommentViewUpdateListener {

    /**
     * These values are the type argument to CommentPresenter.addComment and come back unchanged as
     * fromItem.
     */
    int TYPE_PUBLIC_COMMENT = 0;

    int TYPE_REPLY_FIRST_COMMENT = 1;

    int TYPE_REPLY_COMMENT = 2;



    /**
     * 更新地方：
     * 1、评论
     * 2、回复一级评论
     * 3、楼中楼
     * @param fromItem 评论类型
     * @param comment 新的评论
     * @param position 原始评论的位置
     */
    void update2AddComment(int fromItem,CommentEntity comment, int position) ;

    void update2DeleteComment();

    void update2AddLike(int position) ;

    void update2DeleteLike(int position);

    /**
     * Called by the five-argument addComment, which has no type or position, so the view must
     * place the comment itself.
     */
    void update2AddComment(CommentEntity comment);
}
