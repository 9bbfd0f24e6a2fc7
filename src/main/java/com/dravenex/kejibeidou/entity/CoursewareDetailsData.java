/*
 * Carries one CoursewareDetailsEntity on a MessagesEntity under the field name expertAttach; the
 * accessors store and return that reference unchanged, and it is null until set.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 *课件的详情页面
 */
public class CoursewareDetailsData extends MessagesEntity{
	private CoursewareDetailsEntity expertAttach;

	public CoursewareDetailsEntity getExpertAttach() {
		return expertAttach;
	}

	public void setExpertAttach(CoursewareDetailsEntity expertAttach) {
		this.expertAttach = expertAttach;
	}

	
}
