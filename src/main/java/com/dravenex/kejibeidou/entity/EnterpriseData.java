/*
 * Carries both a Page of EnterpriseEntity and a separate productEnterpriseList on a
 * MessagesEntity. The two fields are independent and package-private with getters only, so either
 * can be null while the other is filled.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;
import com.dravenex.kejibeidou.entity.base.Page;

import java.util.List;

public class EnterpriseData extends MessagesEntity{
	Page<EnterpriseEntity> page;
	List<EnterpriseEntity> productEnterpriseList;
	public Page<EnterpriseEntity> getPage() {
		return page;
	}
	public List<EnterpriseEntity> getProductEnterpriseList() {
		return productEnterpriseList;
	}

	
}
