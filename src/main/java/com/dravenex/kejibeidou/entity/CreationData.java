/*
 * Holds a package-private list of CreationEntity, hotProjectList, on a MessagesEntity, readable
 * through a getter only.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class CreationData extends MessagesEntity{
	List<CreationEntity> hotProjectList;

	public List<CreationEntity> getHotProjectList() {
		return hotProjectList;
	}
	
}
