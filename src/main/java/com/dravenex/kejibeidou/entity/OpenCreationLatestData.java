/*
 * Wraps one page of OpenCreationLatestEntity items, read and replaced through a plain getter and
 * setter with no checks.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class OpenCreationLatestData extends MessagesEntity {
	
	private Page<OpenCreationLatestEntity> page;

	public Page<OpenCreationLatestEntity> getPage() {
		return page;
	}

	public void setPage(Page<OpenCreationLatestEntity> page) {
		this.page = page;
	}
	

}
