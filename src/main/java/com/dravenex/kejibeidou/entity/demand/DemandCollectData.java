/*
 * Response object that adds one page of DemandCollectEntity items to the fields inherited from
 * MessagesEntity, read and written through a getter and setter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class DemandCollectData extends MessagesEntity {
    /**
     * Null until assigned.
     */
    private Page<DemandCollectEntity> page;

    public Page<DemandCollectEntity> getPage() {
        return page;
    }

    public void setPage(Page<DemandCollectEntity> page) {
        this.page = page;
    }
}
