/*
 * Holds one Page of GuestEntity on a MessagesEntity; the page reference is passed through setPage
 * and getPage unchanged and is null until set.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 * Actor
 *
 */
public class GuestListData extends MessagesEntity{
	private Page<GuestEntity> page;

	public Page<GuestEntity> getPage() {
		return page;
	}

	public void setPage(Page<GuestEntity> page) {
		this.page = page;
	}
	
	

}
