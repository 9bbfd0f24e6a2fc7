/*
 * Holds one Page of CommentEntity on a MessagesEntity; page is private with only a getter, so only
 * reflection or this class can set it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class CommentListData extends MessagesEntity {
    private Page<CommentEntity> page;

    public Page<CommentEntity> getPage() {
        return page;
    }
}
