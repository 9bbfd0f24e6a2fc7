/*
 * Combines one EnterpriseEntity with a list of EnterpriseOfHomePageEntity count rows on a
 * MessagesEntity. Both are stored by reference through plain setters with no copy or null check.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

/**
 *企业首页的页面实体类
 */
public class EnterpriseHomepageData extends MessagesEntity{
	private EnterpriseEntity enterprise;
	private List<EnterpriseOfHomePageEntity> enterpriseCountList;
	

	public EnterpriseEntity getEnterprise() {
		return enterprise;
	}

	public void setEnterprise(EnterpriseEntity enterprise) {
		this.enterprise = enterprise;
	}

	public List<EnterpriseOfHomePageEntity> getEnterpriseCountList() {
		return enterpriseCountList;
	}

	/**
	 * The list passed in is kept as the same object, so changes the caller makes to it later show
	 * through getEnterpriseCountList.
	 */
	public void setEnterpriseCountList(
			List<EnterpriseOfHomePageEntity> enterpriseCountList) {
		this.enterpriseCountList = enterpriseCountList;
	}
	
	
	
}
