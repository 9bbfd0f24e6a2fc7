/*
 * Holds one Page of EnterpriseEntity on a MessagesEntity; setPage stores the reference as given
 * and getPage returns it, null until set.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 *企业列表的页面实体类
 */
public class EnterpriseListData extends MessagesEntity{
	private Page<EnterpriseEntity> page;

	public Page<EnterpriseEntity> getPage() {
		return page;
	}

	public void setPage(Page<EnterpriseEntity> page) {
		this.page = page;
	}

	
	
}
