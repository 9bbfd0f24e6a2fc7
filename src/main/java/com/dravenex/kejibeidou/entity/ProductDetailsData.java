package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * Response of activity/product/detail: the product under the product key.
 */
public class ProductDetailsData extends MessagesEntity {

    /**
     * Null when the answer has no product key, so check it before use.
     */
    private ProductEntity product;

    public ProductEntity getProduct() {
        return product;
    }
}
