/*
 * Wraps one page of RelDemandEntity items behind a getter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.Page;

public class RelDemandData {
    private Page<RelDemandEntity> page;

    public Page<RelDemandEntity> getPage() {
        return page;
    }
}
