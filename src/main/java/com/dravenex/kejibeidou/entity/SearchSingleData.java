/*
 * Carries the result for one search category as a single SearchAllItemEntity, the same item type
 * the all-categories result uses per category.
 */
package com.dravenex.kejibeidou.entity;

import com.dravenex.kejibeidou.entity.base.MessagesEntity;

/**
 * describe:搜索某分类实体数据
 */

public class SearchSingleData extends MessagesEntity {
    private SearchAllItemEntity search;

    public SearchAllItemEntity getSearch() {
        return search;
    }

    public void setSearch(SearchAllItemEntity search) {
        this.search = search;
    }
}
