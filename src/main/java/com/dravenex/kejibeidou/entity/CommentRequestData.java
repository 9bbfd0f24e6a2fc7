/*
 * Wraps a single CommentEntity inside a MessagesEntity; the getter and setter store and return the
 * same reference with no copy or null check.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class CommentRequestData extends MessagesEntity {
    private CommentEntity comment;

    public CommentEntity getComment() {
        return comment;
    }

    public void setComment(CommentEntity comment) {
        this.comment = comment;
    }
}
