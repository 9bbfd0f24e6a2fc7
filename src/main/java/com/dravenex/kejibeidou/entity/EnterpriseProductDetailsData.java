/*
 * Wraps a single EnterpriseProductDetailsEntity, held in product, on a MessagesEntity; the setter
 * stores the given reference without copying and the getter returns it.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 *企业产品的详情的页面实体类
 */
public class EnterpriseProductDetailsData extends MessagesEntity{
	private EnterpriseProductDetailsEntity product;

	public EnterpriseProductDetailsEntity getProduct() {
		return product;
	}

	public void setProduct(EnterpriseProductDetailsEntity product) {
		this.product = product;
	}
	
	
}
