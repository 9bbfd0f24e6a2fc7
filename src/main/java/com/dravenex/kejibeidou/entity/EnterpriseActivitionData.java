/*
 * Holds one Page of EnterpriseActivitionEntity items on a MessagesEntity; setPage and getPage pass
 * the same reference through without copying, and page is null until assigned.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 *企业活动的页面实体类
 */
public class EnterpriseActivitionData extends MessagesEntity{
	private Page<EnterpriseActivitionEntity> page;

	public Page<EnterpriseActivitionEntity> getPage() {
		return page;
	}

	public void setPage(Page<EnterpriseActivitionEntity> page) {
		this.page = page;
	}
	
	
}
