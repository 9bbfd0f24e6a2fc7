/*
 * Holds paging counters as public int fields, with no accessors or validation.
 */
package com.dravenex.kejibeidou.entity.base;

/**
 * 分页对象信息
 * 
 */
public class PageInfo extends BaseEntity {

	public int pageCount;
	public int page;
	public int total;
	public int count;
	public int hasMore;
	

}
