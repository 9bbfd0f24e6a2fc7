/*
 * Carries a single ProductEntity through a getter and setter; the field itself has package access.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class ProductDetailData extends MessagesEntity {
    ProductEntity product;

    public ProductEntity getProduct() {
        return product;
    }

    public void setProduct(ProductEntity product) {
        this.product = product;
    }
}
