/*
 * Response object that adds one page of DemandHomeEntity items to the fields inherited from
 * MessagesEntity, read and written through a getter and setter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class DemandHomeData extends MessagesEntity {
    /**
     * Null until assigned.
     */
    private Page<DemandHomeEntity> page;

    public Page<DemandHomeEntity> getPage() {
        return page;
    }

    public void setPage(Page<DemandHomeEntity> page) {
        this.page = page;
    }
}
