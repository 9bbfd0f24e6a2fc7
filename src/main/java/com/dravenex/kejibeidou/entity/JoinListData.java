/*
 * Wraps one page of JoinEntity items; with only a getter, no method in this class ever assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class JoinListData extends MessagesEntity {
    private Page<JoinEntity> page;

    public Page<JoinEntity> getPage() {
        return page;
    }
}
