/*
 * Wraps one page of ProductEntity items, read and replaced through a plain getter and setter with
 * no checks.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class ProductListData extends MessagesEntity{
    private Page<ProductEntity> page;

    public Page<ProductEntity> getPage() {
        return page;
    }

    public void setPage(Page<ProductEntity> page) {
        this.page = page;
    }
}
