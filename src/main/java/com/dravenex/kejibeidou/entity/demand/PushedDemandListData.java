/*
 * Wraps one page of PushedDemandListEntity items, readable only through a getter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.Page;

/**
 * 方案发表的需求分页
 */
public class PushedDemandListData {
    private Page<PushedDemandListEntity> page;

    public Page<PushedDemandListEntity> getPage() {
        return page;
    }
}
