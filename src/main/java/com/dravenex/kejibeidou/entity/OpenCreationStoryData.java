/*
 * Wraps one page of OpenCreationStoryEntity items, read and replaced through a plain getter and
 * setter with no checks.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class OpenCreationStoryData extends MessagesEntity {

	private Page<OpenCreationStoryEntity> page;

	public Page<OpenCreationStoryEntity> getPage() {
		return page;
	}

	public void setPage(Page<OpenCreationStoryEntity> page) {
		this.page = page;
	}
}
