/*
 * Response payload that adds one page of ApplyerEntity sign-up records to MessagesEntity, readable
 * only through getPage.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class ApplyerListData extends MessagesEntity {

    private Page<ApplyerEntity> page;

    public Page<ApplyerEntity> getPage() {
        return page;
    }
}
