/*
 * Wraps one page of SearchActivitionCerterResultEntity items, read and replaced through a plain
 * getter and setter with no validation.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class  SearchActivitionCerterResultData extends MessagesEntity{

	private Page<SearchActivitionCerterResultEntity> page;

	public Page<SearchActivitionCerterResultEntity> getPage() {
		return page;
	}

	public void setPage(Page<SearchActivitionCerterResultEntity> page) {
		this.page = page;
	}

}
