/*
 * Wraps one page of ProductEntity items behind a getter; no method in this class assigns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class ProductData extends MessagesEntity {
    private Page<ProductEntity> page;

    public Page<ProductEntity> getPage() {
        return page;
    }
}
