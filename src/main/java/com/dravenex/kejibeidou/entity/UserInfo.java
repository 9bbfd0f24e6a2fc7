/*
 * Carries one UserEntity, userDetail, beside inherited MessagesEntity fields, exposed only through
 * a getter.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

public class UserInfo extends MessagesEntity {
	UserEntity userDetail;

	public UserEntity getUserDetail() {
		return userDetail;
	}

}
