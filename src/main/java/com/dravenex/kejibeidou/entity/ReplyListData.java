/*
 * Holds a list of child comments as CommentEntity items in commentchildlist. The getter returns
 * the stored list itself, not a copy.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class ReplyListData extends MessagesEntity {

    private List<CommentEntity> commentchildlist;

    public List<CommentEntity> getCommentchildlist() {
        return commentchildlist;
    }

    public void setCommentchildlist(List<CommentEntity> commentchildlist) {
        this.commentchildlist = commentchildlist;
    }
}
