/*
 * Carries a Page of UserEntity and a single UserEntity, obj, beside inherited MessagesEntity
 * fields. Only obj has a setter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

public class UserData extends MessagesEntity {
	private Page<UserEntity> page;

	public Page<UserEntity> getPage() {
		return page;
	}

	public UserEntity getObj() {
		return obj;
	}

	public void setObj(UserEntity obj) {
		this.obj = obj;
	}

	/**
	 * Declared after its accessors, which Java allows for fields.
	 */
	private UserEntity obj;


}
