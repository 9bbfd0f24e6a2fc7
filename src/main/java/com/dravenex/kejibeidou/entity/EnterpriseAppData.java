/*
 * Holds a list of EnterpriseAppEntity, appInfoList, on a MessagesEntity; only a getter exists, so
 * the list stays null unless filled reflectively.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 *企业app的页面实体类
 */
public class EnterpriseAppData extends MessagesEntity{

	private List<EnterpriseAppEntity> appInfoList;

	public List<EnterpriseAppEntity> getAppInfoList() {
		return appInfoList;
	}

}
