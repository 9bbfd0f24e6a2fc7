/*
 * Wraps one page of PulledSchemeListEntity items, readable only through a getter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.Page;

/**
 * 对需求发表的方案列表实体
 */
public class PulledSchemeListData {
    private Page<PulledSchemeListEntity> page;

    public Page<PulledSchemeListEntity> getPage() {
        return page;
    }
}
