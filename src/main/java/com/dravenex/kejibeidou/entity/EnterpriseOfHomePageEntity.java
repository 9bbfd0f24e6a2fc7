/*
 * A serializable row of enterprise-level counts (news, projects, papers, patents, activities,
 * stories and requirements) with a code, name, entpriseId, enterpriseName and remarkName. Every
 * accessor is a plain get or set, and no count is derived from another.
 */
package com.dravenex.kejibeidou.entity;

import java.io.Serializable;

/**
 *企业首页的实体类
 */
public class EnterpriseOfHomePageEntity implements Serializable{
	/**
	 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
	 * adding or removing members changes it and stops older serialized forms from loading.
	 */
	private String code;
	private String name;
	private String entpriseId;
	private String enterpriseName;
	private String remarkName;
	/**
	 * These accessors sit above the field they use, declared further down; Java allows that, since
	 * declaration order within a class does not matter here.
	 */
	public long getNewsCount() {
		return newsCount;
	}

	public void setNewsCount(long newsCount) {
		this.newsCount = newsCount;
	}

	/**
	 * newsCount is a long while the other counts are int, so it alone can exceed 2147483647;
	 * narrowing it to int would wrap larger values.
	 */
	private long newsCount;

	/**
	 * The int counters start at 0 and accept any value set, negatives included, with no bound
	 * checked.
	 */
	private int projectCount;
	private int paperCount;
	private int patentCount;
	private int activityCount;
	private int storyCount;
	private int requirementCount;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEntpriseId() {
		return entpriseId;
	}
	public void setEntpriseId(String entpriseId) {
		this.entpriseId = entpriseId;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getRemarkName() {
		return remarkName;
	}
	public void setRemarkName(String remarkName) {
		this.remarkName = remarkName;
	}
	public int getProjectCount() {
		return projectCount;
	}
	public void setProjectCount(int projectCount) {
		this.projectCount = projectCount;
	}
	public int getPaperCount() {
		return paperCount;
	}
	public void setPaperCount(int paperCount) {
		this.paperCount = paperCount;
	}
	public int getPatentCount() {
		return patentCount;
	}
	public void setPatentCount(int patentCount) {
		this.patentCount = patentCount;
	}
	public int getActivityCount() {
		return activityCount;
	}
	public void setActivityCount(int activityCount) {
		this.activityCount = activityCount;
	}
	public int getStoryCount() {
		return storyCount;
	}
	public void setStoryCount(int storyCount) {
		this.storyCount = storyCount;
	}
	public int getRequirementCount() {
		return requirementCount;
	}
	public void setRequirementCount(int requirementCount) {
		this.requirementCount = requirementCount;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	
	
}
