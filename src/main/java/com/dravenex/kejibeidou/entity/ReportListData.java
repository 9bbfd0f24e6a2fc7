/*
 * Wraps one page of ReportEntity items behind a getter; no method in this class assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class ReportListData extends MessagesEntity {

    private Page<ReportEntity> page;

    public Page<ReportEntity> getPage() {
        return page;
    }
}
