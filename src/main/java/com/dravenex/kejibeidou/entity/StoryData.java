/*
 * Adds a Page of StoryEntity items, with a getter and setter, to the fields inherited from
 * MessagesEntity.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class StoryData extends MessagesEntity{
	private Page<StoryEntity> page;


	public Page<StoryEntity> getPage() {
		return page;
	}

	public void setPage(Page<StoryEntity> page) {
		this.page = page;
	}

}
