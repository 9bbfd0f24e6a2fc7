/*
 * Wraps one page of PushedSchemeListEntity items, readable only through a getter.
 */
package com.dravenex.kejibeidou.entity.demand;

import com.dravenex.kejibeidou.entity.base.Page;

public class PushedSchemeListData {
    private Page<PushedSchemeListEntity> page;

    public Page<PushedSchemeListEntity> getPage() {
        return page;
    }
}
