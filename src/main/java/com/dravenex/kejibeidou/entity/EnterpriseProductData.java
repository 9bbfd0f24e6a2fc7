/*
 * Holds one Page of EnterpriseProductEntity on a MessagesEntity; the page reference passes
 * unchanged through setPage and getPage and is null until assigned.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 *企业产品分页的页面实体类
 */
public class EnterpriseProductData extends MessagesEntity{
	private Page<EnterpriseProductEntity> page;

	public Page<EnterpriseProductEntity> getPage() {
		return page;
	}

	public void setPage(Page<EnterpriseProductEntity> page) {
		this.page = page;
	}
	
	
}
