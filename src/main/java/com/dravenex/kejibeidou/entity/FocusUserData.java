/*
 * Holds a Page of UserEntity on a MessagesEntity; page is package-private and has only a getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

/**
 *	专家、用户的个人主页里面的关注的用户、粉丝
 */
public class FocusUserData extends MessagesEntity{
	
	Page<UserEntity> page;

	public Page<UserEntity> getPage() {
		return page;
	}

}
