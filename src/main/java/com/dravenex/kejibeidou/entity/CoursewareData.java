/*
 * Pairs a MessagesEntity with one Page of CoursewareEntity items; the page is stored and returned
 * as given, null until set, with no copy or check.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 *课件相关的页面实体类
 */
public class CoursewareData extends MessagesEntity{
	private Page<CoursewareEntity> page;

	public Page<CoursewareEntity> getPage() {
		return page;
	}

	public void setPage(Page<CoursewareEntity> page) {
		this.page = page;
	}
		

}
