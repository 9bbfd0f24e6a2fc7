/*
 * Holds a full list of project classifications, a second list of selected ones and a count on a
 * MessagesEntity. Every accessor only stores or returns its field, so seleCount is never derived
 * from seleclassifyList and callers must keep the two consistent.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

import java.util.List;

public class ClassifyData extends MessagesEntity{
	private List<ProjectClassify> classifyList;
	private List<ProjectClassify>seleclassifyList;
	private int seleCount;
	
	
	

	public List<ProjectClassify> getClassifyList() {
		return classifyList;
	}

	public List<ProjectClassify> getSeleclassifyList() {
		return seleclassifyList;
	}

	public int getSeleCount() {
		return seleCount;
	}

	public void setClassifyList(List<ProjectClassify> classifyList) {
		this.classifyList = classifyList;
	}

	public void setSeleCount(int seleCount) {
		this.seleCount = seleCount;
	}
	

	public void setSeleclassifyList(List<ProjectClassify> seleclassifyList) {
		this.seleclassifyList = seleclassifyList;
	}

	/**
	 * Prints only classifyList; the selected list and the count are left out of the output.
	 */
	@Override
	public String toString() {
		return "ClassifyData{" +
				"classifyList=" + classifyList +
				'}';
	}
}
