/*
 * Response payload that adds one page of ActivitionEntity items to MessagesEntity; page has a
 * getter only.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class ActivitionListData extends MessagesEntity {
    private Page<ActivitionEntity> page;

    public Page<ActivitionEntity> getPage() {
        return page;
    }
}
